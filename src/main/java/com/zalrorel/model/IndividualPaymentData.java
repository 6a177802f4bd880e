/*
 * Holds one payment entry: a date-time string, an icon image URL, a name, a type and an amount.
 */
package com.zalrorel.model;

public class IndividualPaymentData {
	/**
	 * Kept as plain text, so no parsing or format check happens here.
	 */
	private String dateTime;
	private String iconImageUrl;
	private String name;
	private String type;
	/**
	 * A boxed Integer, so an unset amount stays null rather than 0. Unboxing that null into an int
	 * throws NullPointerException.
	 */
	private Integer paymentAmount;
	
	public String getDateTime() {
		return dateTime;
	}
	public String getIconImageUrl() {
		return iconImageUrl;
	}
	public String getName() {
		return name;
	}
	public Integer getPaymentAmount() {
		return paymentAmount;
	}
	public String getType() {
		return type;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setIconImageUrl(String iconImageUrl) {
		this.iconImageUrl = iconImageUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPaymentAmount(Integer paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	public void setType(String type) {
		this.type = type;
	}

}
