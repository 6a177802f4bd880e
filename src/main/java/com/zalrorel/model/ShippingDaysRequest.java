/*
 * Request for shipping information on one product: a pin code, a product id, a size and a flag
 * marking a combo request; productId is a boxed Long and may be null, while the flag defaults to
 * false.
 */
package com.zalrorel.model;

public class ShippingDaysRequest {

	private boolean isComboRequest;
	private String pinCode;
	private Long productId;
	private String size;

	public boolean getIsComboRequest() {
		return isComboRequest;
	}

	public String getPinCode() {
		return pinCode;
	}

	public Long getProductId() {
		return productId;
	}

	public String getSize() {
		return size;
	}

	public void setIsComboRequest(boolean isComboRequest) {
		this.isComboRequest = isComboRequest;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
