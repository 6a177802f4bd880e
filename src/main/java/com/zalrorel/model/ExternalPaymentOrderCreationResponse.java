/*
 * Reports the result of creating an order with an external payment service: a created flag, the
 * order id, and a response object for Cashfree and for Razorpay. Nothing here ties the fields to
 * one another.
 */
package com.zalrorel.model;

public class ExternalPaymentOrderCreationResponse {
    private CashfreeResponse cashfreeResponse;
    /**
     * Primitive, so it is false until setIsOrderCreated is called.
     */
    private boolean isOrderCreated;
    /**
     * Set independently of isOrderCreated, so it may be null even when the flag is true.
     */
    private String orderId;
    private RazorpayResponse razorpayResponse;

    public CashfreeResponse getCashfreeResponse() {
        return cashfreeResponse;
    }

    public boolean getIsOrderCreated() {
        return isOrderCreated;
    }

    public String getOrderId() {
        return orderId;
    }

    public RazorpayResponse getRazorpayResponse() {
        return razorpayResponse;
    }

    public void setCashfreeResponse(CashfreeResponse cashfreeResponse) {
        this.cashfreeResponse = cashfreeResponse;
    }

    public void setIsOrderCreated(boolean created) {
        isOrderCreated = created;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRazorpayResponse(RazorpayResponse razorpayResponse) {
        this.razorpayResponse = razorpayResponse;
    }

}
