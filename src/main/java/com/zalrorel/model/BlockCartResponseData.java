/*
 * Wraps a single ExternalPaymentOrderCreationResponse. The getter returns it by reference, and it
 * is null until the setter stores one. The holder adds no logic of its own.
 */
package com.zalrorel.model;

public class BlockCartResponseData {
    private ExternalPaymentOrderCreationResponse externalPaymentOrderCreationResponse;

    public ExternalPaymentOrderCreationResponse getExternalPaymentOrderCreationResponse() {
        return externalPaymentOrderCreationResponse;
    }

    public void setExternalPaymentOrderCreationResponse(ExternalPaymentOrderCreationResponse externalPaymentOrderCreationResponse) {
        this.externalPaymentOrderCreationResponse = externalPaymentOrderCreationResponse;
    }
}
