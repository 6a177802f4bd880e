package com.zalrorel.model;

/**
 * Holds the same fields as PaymentDetail plus additionalData, with the payment medium stored as
 * "medium" instead of "paymentMedium"; code copying between the two classes has to map that name
 * by hand.
 */
public class PaymentDetailModified {

    private AdditionalData additionalData;
    private Long addressId;
    /**
     * amountCharged and codCharge are boxed and read as null when unset; walletMoney is a
     * primitive double and reads as 0.0.
     */
    private Double amountCharged;
    private Long cartId;
    private Integer codCharge;
    private DealCoinData dealCoinData;
    /**
     * Only getIsSuccessful() and setIsSuccessful() touch this flag, so bean-style mapping names it
     * "isSuccessful"; there is no "successful" alias as in PaymentDetail.
     */
    private boolean isSuccessful;
    private String medium;
    private PaymentAuthResponse paymentAuthResponse;
    private Long paymentTime;
    private double walletMoney;

    /**
     * @return the additionalData
     */
    public AdditionalData getAdditionalData() {
        return additionalData;
    }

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
     * @return the medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * @return the paymentAuthResponse
     */
    public PaymentAuthResponse getPaymentAuthResponse() {
        return paymentAuthResponse;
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
     * @param additionalData the additionalData to set
     */
    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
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

    /**
     * @param isSuccessful the isSuccessful to set
     */
    public void setIsSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * @param medium the medium to set
     */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * @param paymentAuthResponse the paymentAuthResponse to set
     */
    public void setPaymentAuthResponse(PaymentAuthResponse paymentAuthResponse) {
        this.paymentAuthResponse = paymentAuthResponse;
    }

    /**
     * @param paymentTime the paymentTime to set
     */
    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * @param walletMoney the walletMoney to set
     */
    public void setWalletMoney(double walletMoney) {
        this.walletMoney = walletMoney;
    }

}
