/*
 * Carries the data for editing an address during checkout: the address, the cart id, a flow name
 * and the checkout response. All are held by reference with plain getters and setters.
 */
package com.zalrorel.model;

public class EditAddressCheckoutData {
          private AddressData addressData;
		  /**
		   * cartId is a Long, so it is null until set.
		   */
		  private Long cartId;
		  /**
		   * The flow name is a free string and is not checked against any fixed set here.
		   */
		  private String flowName;
		  private CartCheckoutResponseData cartCheckoutResponseData;
	public AddressData getAddressData() {
		return addressData;
	}
	public CartCheckoutResponseData getCartCheckoutResponseData() {
		return cartCheckoutResponseData;
	}
	public Long getCartId() {
		return cartId;
	}
	public String getFlowName() {
		return flowName;
	}
	public void setAddressData(AddressData addressData) {
		this.addressData = addressData;
	}
	public void setCartCheckoutResponseData(CartCheckoutResponseData cartCheckoutResponseData) {
		this.cartCheckoutResponseData = cartCheckoutResponseData;
	}
	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
		  
		  
		  
}
