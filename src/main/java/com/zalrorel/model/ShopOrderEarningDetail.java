/*
 * Earning status of a shop order: a payment-status string and a DateColorData reference, both null
 * until set.
 */
package com.zalrorel.model;

public class ShopOrderEarningDetail {

	private DateColorData dateColorData;
	private String paymentStatus;

	public DateColorData getDateColorData() {
		return dateColorData;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setDateColorData(DateColorData dateColorData) {
		this.dateColorData = dateColorData;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

}
