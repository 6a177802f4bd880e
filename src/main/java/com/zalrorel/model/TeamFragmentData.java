/*
 * Holds a single boxed Long that stays null until set, so unboxing it to a long before a null
 * check throws.
 */
package com.zalrorel.model;

public class TeamFragmentData {
    private Long paymentCycleId;

    public Long getPaymentCycleId() {
        return paymentCycleId;
    }

    public void setPaymentCycleId(Long paymentCycleId) {
        this.paymentCycleId = paymentCycleId;
    }
}
