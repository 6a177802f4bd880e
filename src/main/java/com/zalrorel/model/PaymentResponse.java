package com.zalrorel.model;

public class PaymentResponse {

    /**
     * addressId and cartId also appear inside PaymentDetail; nothing here keeps the two copies
     * equal, and any of the three fields may be null.
     */
    private Long addressId;
    private Long cartId;
    private PaymentDetail paymentDetail;

    public PaymentResponse() {

    }

    /**
     * @return the addressId
     */
    public Long getAddressId() {
        return addressId;
    }

    /**
     * @return the cartId
     */
    public Long getCartId() {
        return cartId;
    }

    /**
     * @return the paymentDetail
     */
    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    /**
     * @param addressId the addressId to set
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    /**
     * @param cartId the cartId to set
     */
    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    /**
     * @param paymentDetail the paymentDetail to set
     */
    public void setPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }
}
