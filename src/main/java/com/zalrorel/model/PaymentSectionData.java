/*
 * Wraps a single list of PaymentCardViewData, whose getter and setter pass the list reference
 * through as is; it stays null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class PaymentSectionData {

    private List<PaymentCardViewData> paymentCardViewDataList;

    /**
     * @return the paymentCardViewDataList
     */
    public List<PaymentCardViewData> getPaymentCardViewDataList() {
        return paymentCardViewDataList;
    }

    /**
     * @param paymentCardViewDataList the paymentCardViewDataList to set
     */
    public void setPaymentCardViewDataList(
        List<PaymentCardViewData> paymentCardViewDataList) {
        this.paymentCardViewDataList = paymentCardViewDataList;
    }

}
