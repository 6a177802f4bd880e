/*
 * Mutable holder for the data returned from a cart checkout step: cart and address ids, address
 * details, a price summary, combo and deal data, display texts, a transaction type and id, and
 * several flags. Every member is a plain getter or setter with no validation or derived values.
 * Nested objects and lists are stored and returned by reference, so changing a returned list or
 * summary changes this object's state. Reference fields start null until set, and every boolean
 * starts false.
 */
package com.zalrorel.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure and adding or
 * removing fields changes it. Serializing an instance also requires the referenced types to be
 * serializable.
 */
public class CartCheckoutResponseData implements Serializable {

	/**
	 * Kept apart from cartId, and nothing here copies one into the other, so each must be set on
	 * its own.
	 */
	private Long actualCartId;
	private AddressData addressData;
	private List<AddressData> addressDataList;
	/**
	 * Sits alongside addressData and addressDataList, but nothing here checks that they refer to
	 * the same address.
	 */
	private Long addressId;
	private Long cartId;
	private CartPriceSummary cartPriceSummary;
	/**
	 * This is a boxed Integer, so an unset charge is null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer codCharge;
	private ComboCartData comboCartData;
	private DealCodeData dealCodeData;
	private String infoText;
	private boolean isLoggedOutUser;
	private String outOfStockText;
	private String prePaymentTxnId;
	private List<ProductSizeQuantityInputBasicDetailData> productSizeQuantityInputBasicDetailDataList;
	private String shortListType;
	private boolean shouldDisableCheckout;
	private boolean shouldSkipCartDisplay;
	private boolean shouldSkipPaymentPage;
	private String txnType;
	/**
	 * The explicit false is the same value a boolean field gets by default, like the other flags
	 * here.
	 */
	private boolean isUserVerified = false;

	public Long getActualCartId() {
		return actualCartId;
	}

	public AddressData getAddressData() {
		return addressData;
	}

	public List<AddressData> getAddressDataList() {
		return addressDataList;
	}

	public Long getAddressId() {
		return addressId;
	}

	public Long getCartId() {
		return cartId;
	}

	public CartPriceSummary getCartPriceSummary() {
		return cartPriceSummary;
	}

	public Integer getCodCharge() {
		return codCharge;
	}

	public ComboCartData getComboCartData() {
		return comboCartData;
	}

	public DealCodeData getDealCodeData() {
		return dealCodeData;
	}

	public String getInfoText() {
		return infoText;
	}

	/**
	 * Because this boolean getter uses the get prefix, JavaBeans-style tools name the property
	 * isLoggedOutUser. The other boolean getters here follow the same pattern.
	 */
	public boolean getIsLoggedOutUser() {
		return isLoggedOutUser;
	}

	public boolean getIsUserVerified() {
		return isUserVerified;
	}

	public String getOutOfStockText() {
		return outOfStockText;
	}

	public String getPrePaymentTxnId() {
		return prePaymentTxnId;
	}

	/**
	 * Returns the stored list itself, which is null if it was never set, so callers must check
	 * before iterating.
	 */
	public List<ProductSizeQuantityInputBasicDetailData> getProductSizeQuantityInputBasicDetailDataList() {
		return productSizeQuantityInputBasicDetailDataList;
	}

	public String getShortListType() {
		return shortListType;
	}

	public boolean getShouldDisableCheckout() {
		return shouldDisableCheckout;
	}

	public boolean getShouldSkipCartDisplay() {
		return shouldSkipCartDisplay;
	}

	public boolean getShouldSkipPaymentPage() {
		return shouldSkipPaymentPage;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setActualCartId(Long actualCartId) {
		this.actualCartId = actualCartId;
	}

	public void setAddressData(AddressData addressData) {
		this.addressData = addressData;
	}

	public void setAddressDataList(List<AddressData> addressDataList) {
		this.addressDataList = addressDataList;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}

	public void setCartPriceSummary(CartPriceSummary cartPriceSummary) {
		this.cartPriceSummary = cartPriceSummary;
	}

	public void setCodCharge(Integer codCharge) {
		this.codCharge = codCharge;
	}

	public void setComboCartData(ComboCartData comboCartData) {
		this.comboCartData = comboCartData;
	}

	public void setDealCodeData(DealCodeData dealCodeData) {
		this.dealCodeData = dealCodeData;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public void setIsLoggedOutUser(boolean isLoggedOutUser) {
		this.isLoggedOutUser = isLoggedOutUser;
	}

	public void setIsUserVerified(boolean isUserVerified) {
		this.isUserVerified = isUserVerified;
	}

	public void setOutOfStockText(String outOfStockText) {
		this.outOfStockText = outOfStockText;
	}

	public void setPrePaymentTxnId(String prePaymentTxnId) {
		this.prePaymentTxnId = prePaymentTxnId;
	}

	public void setProductSizeQuantityInputBasicDetailDataList(
			List<ProductSizeQuantityInputBasicDetailData> productSizeQuantityInputBasicDetailDataList) {
		this.productSizeQuantityInputBasicDetailDataList = productSizeQuantityInputBasicDetailDataList;
	}

	public void setShortListType(String shortListType) {
		this.shortListType = shortListType;
	}

	public void setShouldDisableCheckout(boolean shouldDisableCheckout) {
		this.shouldDisableCheckout = shouldDisableCheckout;
	}

	public void setShouldSkipCartDisplay(boolean shouldSkipCartDisplay) {
		this.shouldSkipCartDisplay = shouldSkipCartDisplay;
	}

	public void setShouldSkipPaymentPage(boolean shouldSkipPaymentPage) {
		this.shouldSkipPaymentPage = shouldSkipPaymentPage;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

}
