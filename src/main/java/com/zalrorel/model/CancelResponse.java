/*
 * Carries a cancel status and a cancel message as two plain strings. Nothing here limits which
 * status values are allowed, and both start null.
 */
package com.zalrorel.model;

public class CancelResponse {
    private String cancelMessage;
    private String cancelStatus;

    public String getCancelMessage() {
        return cancelMessage;
    }

    public String getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }
}
