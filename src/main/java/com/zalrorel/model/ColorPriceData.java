/*
 * Holds a price text, an OtherColorProductData reference and a boolean flag, with plain accessors.
 */
package com.zalrorel.model;

public class ColorPriceData {
	private boolean isFreeAvailable;
	private OtherColorProductData otherColorProductData;
	private String priceText;

	public OtherColorProductData getOtherColorProductData() {
		return otherColorProductData;
	}

	public String getPriceText() {
		return priceText;
	}

	/**
	 * The getter isFreeAvailable and the setter setFreeAvailable make bean-style tools name this
	 * property freeAvailable. It reads false until set.
	 */
	public boolean isFreeAvailable() {
		return isFreeAvailable;
	}

	public void setFreeAvailable(boolean isFreeAvailable) {
		this.isFreeAvailable = isFreeAvailable;
	}

	public void setOtherColorProductData(OtherColorProductData otherColorProductData) {
		this.otherColorProductData = otherColorProductData;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}
}
