/*
 * Holds combo-cart display and state values: texts, a flow type string, a combo price, an
 * additional discount and two flags, with plain accessors only.
 */
package com.zalrorel.model;

public class ComboCartData {
	/**
	 * This is a primitive int, so an unset discount reads 0 and can't be told apart from an
	 * explicit 0. By contrast, comboPrice below is a boxed Integer that reads null until set.
	 */
	private int additionalDiscount;
	private String cartFlowType;
	private String checkoutDisabledText;
	private String comboButtonText;
	private Integer comboPrice;
	private String infoText;
	private boolean isCheckoutDisabled;
	private boolean shouldAddDisabled;

	public int getAdditionalDiscount() {
		return additionalDiscount;
	}

	public String getCartFlowType() {
		return cartFlowType;
	}

	public String getCheckoutDisabledText() {
		return checkoutDisabledText;
	}

	public String getComboButtonText() {
		return comboButtonText;
	}

	public Integer getComboPrice() {
		return comboPrice;
	}

	public String getInfoText() {
		return infoText;
	}

	/**
	 * From this getter and setCheckoutDisabled, bean-style tools read the property as
	 * checkoutDisabled. isShouldAddDisabled gives the property name shouldAddDisabled.
	 */
	public boolean isCheckoutDisabled() {
		return isCheckoutDisabled;
	}

	public boolean isShouldAddDisabled() {
		return shouldAddDisabled;
	}

	public void setAdditionalDiscount(int additionalDiscount) {
		this.additionalDiscount = additionalDiscount;
	}

	public void setCartFlowType(String cartFlowType) {
		this.cartFlowType = cartFlowType;
	}

	public void setCheckoutDisabled(boolean isCheckoutDisabled) {
		this.isCheckoutDisabled = isCheckoutDisabled;
	}

	public void setCheckoutDisabledText(String checkoutDisabledText) {
		this.checkoutDisabledText = checkoutDisabledText;
	}

	public void setComboButtonText(String comboButtonText) {
		this.comboButtonText = comboButtonText;
	}

	public void setComboPrice(Integer comboPrice) {
		this.comboPrice = comboPrice;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public void setShouldAddDisabled(boolean shouldAddDisabled) {
		this.shouldAddDisabled = shouldAddDisabled;
	}
}
