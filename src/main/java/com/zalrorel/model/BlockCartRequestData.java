/*
 * Collects the inputs for a block-cart request: a checkout id, an address id, a payment medium,
 * wallet money, a combo flag and AdditionalData. Each getter returns only what its setter stored.
 */
package com.zalrorel.model;

public class BlockCartRequestData {
    private AdditionalData additionalData;
    /**
     * This is a Long, unlike checkoutId, so an absent address can be null, while an unset
     * checkoutId reads 0.
     */
    private Long addressId;
    private long checkoutId;
    private boolean isComboRequest;
    private String paymentMedium;
    /**
     * Boxed Double, so null and 0.0 stay distinct. getWalletMoney() may return null, and unboxing
     * that throws NullPointerException.
     */
    private Double walletMoney;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public Long getAddressId() {
        return addressId;
    }

    public long getCheckoutId() {
        return checkoutId;
    }

    public boolean getIsComboRequest() {
        return isComboRequest;
    }

    public String getPaymentMedium() {
        return paymentMedium;
    }

    public Double getWalletMoney() {
        return walletMoney;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setCheckoutId(long checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setIsComboRequest(boolean isComboRequest) {
        this.isComboRequest = isComboRequest;
    }

    public void setPaymentMedium(String paymentMedium) {
        this.paymentMedium = paymentMedium;
    }

    public void setWalletMoney(Double walletMoney) {
        this.walletMoney = walletMoney;
    }
}
