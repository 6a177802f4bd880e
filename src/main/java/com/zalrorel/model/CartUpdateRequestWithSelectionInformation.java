/*
 * Wraps a CartUpdateRequest together with one extra string, updateedSizeQty. Both are stored by
 * reference, with no parsing or validation of the string.
 */
package com.zalrorel.model;

public class CartUpdateRequestWithSelectionInformation {
	private CartUpdateRequest cartUpdateRequest;
	private String updateedSizeQty;

	public CartUpdateRequest getCartUpdateRequest() {
		return cartUpdateRequest;
	}

	public String getUpdateedSizeQty() {
		return updateedSizeQty;
	}

	public void setCartUpdateRequest(CartUpdateRequest cartUpdateRequest) {
		this.cartUpdateRequest = cartUpdateRequest;
	}

	public void setUpdateedSizeQty(String updateedSizeQty) {
		this.updateedSizeQty = updateedSizeQty;
	}
	
	
	

}
