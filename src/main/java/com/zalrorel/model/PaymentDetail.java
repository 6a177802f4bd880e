package com.zalrorel.model;

/**
 * Every field is set only through its setter; no constructor is declared.
 */
public class PaymentDetail {

    private Long               addressId;
    /**
     * amountCharged and codCharge are boxed and null until set, while walletMoney is a primitive
     * double that reads as 0.0 when unset.
     */
    private Double             amountCharged;
    private Long               cartId;
    private Integer            codCharge;
    private DealCoinData       dealCoinData;
    /**
     * One field backs four accessors: getIsSuccessful() and isSuccessful() read it,
     * setIsSuccessful() and setSuccessful() write it. Bean-style mapping may therefore see both an
     * "isSuccessful" and a "successful" property, and either setter overwrites the same value.
     */
    private boolean            isSuccessful;
    private PaymentAuthResponse paymentAuthResponse;
    private String             paymentMedium;
    /**
     * Boxed Long, null until set.
     */
    private Long               paymentTime;
    private double             walletMoney;

    /**
     * @return the addressId
     */
    public Long getAddressId() {
        return addressId;
    }

    /**
     * @return the amountCharged
     */
    public Double getAmountCharged() {
        return amountCharged;
    }

    /**
     * @return the cartId
     */
    public Long getCartId() {
        return cartId;
    }

    /**
     * @return the codCharge
     */
    public Integer getCodCharge() {
        return codCharge;
    }

    /**
     * @return the dealCoinData
     */
    public DealCoinData getDealCoinData() {
        return dealCoinData;
    }

    /**
     * @return the isSuccessful
     */
    public boolean getIsSuccessful() {
        return isSuccessful;
    }

    /**
     * @return the paymentAuthResponse
     */
    public PaymentAuthResponse getPaymentAuthResponse() {
        return paymentAuthResponse;
    }

    /**
     * @return the paymentMedium
     */
    public String getPaymentMedium() {
        return paymentMedium;
    }

    /**
     * @return the paymentTime
     */
    public Long getPaymentTime() {
        return paymentTime;
    }

    /**
     * @return the walletMoney
     */
    public double getWalletMoney() {
        return walletMoney;
    }

    /**
     * @return the isSuccessful
     */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    /**
     * @param addressId the addressId to set
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    /**
     * @param amountCharged the amountCharged to set
     */
    public void setAmountCharged(Double amountCharged) {
        this.amountCharged = amountCharged;
    }

    /**
     * @param cartId the cartId to set
     */
    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    /**
     * @param codCharge the codCharge to set
     */
    public void setCodCharge(Integer codCharge) {
        this.codCharge = codCharge;
    }

    /**
     * @param dealCoinData the dealCoinData to set
     */
    public void setDealCoinData(DealCoinData dealCoinData) {
        this.dealCoinData = dealCoinData;
    }

    public void setIsSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * @param paymentAuthResponse the paymentAuthResponse to set
     */
    public void setPaymentAuthResponse(
        PaymentAuthResponse paymentAuthResponse) {
        this.paymentAuthResponse = paymentAuthResponse;
    }

    /**
     * @param paymentMedium the paymentMedium to set
     */
    public void setPaymentMedium(String paymentMedium) {
        this.paymentMedium = paymentMedium;
    }

    /**
     * @param paymentTime the paymentTime to set
     */
    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * @param isSuccessful the isSuccessful to set
     */
    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * @param walletMoney the walletMoney to set
     */
    public void setWalletMoney(double walletMoney) {
        this.walletMoney = walletMoney;
    }

}
