/*
 * Request holder for a cart flow type string, a cart id and a map of string key-value notification
 * data. The map is stored and returned by reference and is null until set.
 */
package com.zalrorel.model;

import java.util.Map;

public class CartRequestData {
	private String cartFlowType;
	private Long cartId;
	private Map<String, String> notificationData;

	public String getCartFlowType() {
		return cartFlowType;
	}

	public Long getCartId() {
		return cartId;
	}

	public Map<String, String> getNotificationData() {
		return notificationData;
	}

	public void setCartFlowType(String cartFlowType) {
		this.cartFlowType = cartFlowType;
	}

	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}

	public void setNotificationData(Map<String, String> notificationData) {
		this.notificationData = notificationData;
	}
}
