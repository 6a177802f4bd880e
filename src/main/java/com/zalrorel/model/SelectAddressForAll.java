/*
 * Serializable holder that groups a list of addresses with a cart checkout response, a gadzgetId
 * and two flags, so the whole set can be passed around as one object.
 */
package com.zalrorel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Default Java serialization writes every field here, so it succeeds only when the referenced
 * AddressData and CartCheckoutResponseData objects are themselves serializable.
 */
public class SelectAddressForAll implements Serializable {

	private ArrayList<AddressData> addressDataList;
	private CartCheckoutResponseData cartCheckoutResponseData;
	private Long gadzgetId;
	private boolean isComboFlow;
	private boolean isdisplayCart;

	public ArrayList<AddressData> getAddressDataList() {
		return addressDataList;
	}

	public CartCheckoutResponseData getCartCheckoutResponseData() {
		return cartCheckoutResponseData;
	}

	public Long getGadzgetId() {
		return gadzgetId;
	}

	public boolean isComboFlow() {
		return isComboFlow;
	}

	public boolean isIsdisplayCart() {
		return isdisplayCart;
	}

	public void setAddressDataList(ArrayList<AddressData> addressDataList) {
		this.addressDataList = addressDataList;
	}

	public void setCartCheckoutResponseData(
			CartCheckoutResponseData cartCheckoutResponseData) {
		this.cartCheckoutResponseData = cartCheckoutResponseData;
	}

	public void setComboFlow(boolean isComboFlow) {
		this.isComboFlow = isComboFlow;
	}

	public void setGadzgetId(Long gadzgetId) {
		this.gadzgetId = gadzgetId;
	}

	public void setIsdisplayCart(boolean isdisplayCart) {
		this.isdisplayCart = isdisplayCart;
	}

}
