/*
 * Holds a cart's money figures as numbers next to pre-formatted text versions, with no arithmetic
 * of its own. Nothing here computes or checks totals, so totalAmount, discount, taxes and the rest
 * are only as consistent as whoever sets them.
 */
package com.zalrorel.model;

public class CartPriceSummary {
	private String appliedDealCode;
	/**
	 * All numeric fields are boxed Double or Integer, so an unset value is null, and unboxing it
	 * in arithmetic throws NullPointerException.
	 */
	private Double appliedRapidCoin;
	private Double discount;
	/**
	 * Not derived from discount and totalMrp here; it holds whatever value a caller sets.
	 */
	private Double discountPercentage;
	/**
	 * The formatted strings are set independently of the numbers. Setting shippingFee does not
	 * update formattedShippingAmount, so both need setting together.
	 */
	private String formattedCartTotal;
	private String formattedShippingAmount;
	private String formattedSubTotal;
	private String formattedTax;
	private String formattedTotalAmount;
	/**
	 * These Doubles are binary floating point and add inexactly: for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Summed amounts may need rounding before display or comparison.
	 */
	private Double shippingFee;
	private Double taxes;
	private Double totalAmount;
	private Double totalMrp;
	/**
	 * Set directly; nothing in this class counts items to produce it.
	 */
	private Integer totalQuantity;
	private Double totalRapidPrice;
	private Double walletMoney;

	public String getAppliedDealCode() {
		return appliedDealCode;
	}
	public Double getAppliedRapidCoin() {
		return appliedRapidCoin;
	}
	public Double getDiscount() {
		return discount;
	}
	public Double getDiscountPercentage() {
		return discountPercentage;
	}
	public String getFormattedCartTotal() {
		return formattedCartTotal;
	}
	public String getFormattedShippingAmount() {
		return formattedShippingAmount;
	}
	public String getFormattedSubTotal() {
		return formattedSubTotal;
	}
	public String getFormattedTax() {
		return formattedTax;
	}
	public String getFormattedTotalAmount() {
		return formattedTotalAmount;
	}
	public Double getShippingFee() {
		return shippingFee;
	}
	public Double getTaxes() {
		return taxes;
	}
	public Double getTotalAmount() {
		return totalAmount;
	}
	public Double getTotalMrp() {
		return totalMrp;
	}
	public Integer getTotalQuantity() {
		return totalQuantity;
	}
	public Double getTotalRapidPrice() {
		return totalRapidPrice;
	}
	public Double getWalletMoney() {
		return walletMoney;
	}
	public void setAppliedDealCode(String appliedDealCode) {
		this.appliedDealCode = appliedDealCode;
	}
	public void setAppliedRapidCoin(Double appliedRapidCoin) {
		this.appliedRapidCoin = appliedRapidCoin;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
	public void setDiscountPercentage(Double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}
	public void setFormattedCartTotal(String formattedCartTotal) {
		this.formattedCartTotal = formattedCartTotal;
	}
	public void setFormattedShippingAmount(String formattedShippingAmount) {
		this.formattedShippingAmount = formattedShippingAmount;
	}
	public void setFormattedSubTotal(String formattedSubTotal) {
		this.formattedSubTotal = formattedSubTotal;
	}
	public void setFormattedTax(String formattedTax) {
		this.formattedTax = formattedTax;
	}
	public void setFormattedTotalAmount(String formattedTotalAmount) {
		this.formattedTotalAmount = formattedTotalAmount;
	}
	public void setShippingFee(Double shippingFee) {
		this.shippingFee = shippingFee;
	}
	public void setTaxes(Double taxes) {
		this.taxes = taxes;
	}
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setTotalMrp(Double totalMrp) {
		this.totalMrp = totalMrp;
	}
	public void setTotalQuantity(Integer totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public void setTotalRapidPrice(Double totalRapidPrice) {
		this.totalRapidPrice = totalRapidPrice;
	}
	public void setWalletMoney(Double walletMoney) {
		this.walletMoney = walletMoney;
	}

}
