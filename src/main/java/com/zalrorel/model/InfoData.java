/*
 * Carries an info string, a checkout id, a cart flow type and an AdditionalData object. Each is
 * exposed by a plain getter and setter, and all start null.
 */
package com.zalrorel.model;

public class InfoData {
    private String info;
    /**
     * A Long rather than a long, so a missing checkout id stays null. Compare ids with equals,
     * because == on boxed Longs compares references outside the small cached range.
     */
    private Long checkoutId;
    private String cartFlowType;
    private AdditionalData additionalData;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public String getCartFlowType() {
        return cartFlowType;
    }

    public Long getCheckoutId() {
        return checkoutId;
    }

    public String getInfo() {
        return info;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setCartFlowType(String cartFlowType) {
        this.cartFlowType = cartFlowType;
    }

    public void setCheckoutId(Long checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
