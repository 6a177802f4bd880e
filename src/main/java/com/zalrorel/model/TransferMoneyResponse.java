/*
 * Carries the outcome of a transfer: a success flag that starts false and a response message that
 * stays null until set.
 */
package com.zalrorel.model;

public class TransferMoneyResponse {
    private boolean isSuccessful;
    private String respMessage;

    public boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setIsSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }
}
