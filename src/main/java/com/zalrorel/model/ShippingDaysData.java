/*
 * Describes shipping for one pin code and city: a day count, a preformatted range text, a flag for
 * whether that range is shown, an isCodAvailable flag, and a flag for delivery being unavailable.
 * Each value is independent and is filled through its setter.
 */
package com.zalrorel.model;

public class ShippingDaysData {

	private String city;
	/**
	 * A boxed Integer that may be null, unlike the boolean flags, which default to false until
	 * set.
	 */
	private Integer customerShippingDays;
	private boolean displayShippingRange;
	private boolean isCodAvailable;
	/**
	 * Named in the negative: true means delivery is not available, so the default false reads as
	 * available.
	 */
	private boolean isDeliveryNotAvailable;
	private String pinCode;
	private String shippingDaysInRange;

	public String getCity() {
		return city;
	}

	public Integer getCustomerShippingDays() {
		return customerShippingDays;
	}

	public boolean getDisplayShippingRange() {
		return displayShippingRange;
	}

	public boolean getIsCodAvailable() {
		return isCodAvailable;
	}

	public boolean getIsDeliveryNotAvailable() {
		return isDeliveryNotAvailable;
	}

	public String getPinCode() {
		return pinCode;
	}

	public String getShippingDaysInRange() {
		return shippingDaysInRange;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCodAvailable(boolean isCodAvailable) {
		this.isCodAvailable = isCodAvailable;
	}

	public void setCustomerShippingDays(Integer customerShippingDays) {
		this.customerShippingDays = customerShippingDays;
	}

	public void setDisplayShippingRange(boolean displayShippingRange) {
		this.displayShippingRange = displayShippingRange;
	}

	public void setIsDeliveryNotAvailable(boolean isDeliveryNotAvailable) {
		this.isDeliveryNotAvailable = isDeliveryNotAvailable;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public void setShippingDaysInRange(String shippingDaysInRange) {
		this.shippingDaysInRange = shippingDaysInRange;
	}

}
