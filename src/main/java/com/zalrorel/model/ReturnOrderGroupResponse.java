/*
 * Carries four text fields about a return at group level: the estimated pickup date, a refund
 * message, a return message and a return status. Every field is a plain String with no parsing or
 * checks. The pickup date stays in whatever text form it arrives in, and any field left unset
 * reads as null.
 */
package com.zalrorel.model;

public class ReturnOrderGroupResponse {
    private String estimatedPickupDate;
    private String refundMessage;
    private String returnMessage;
    private String returnStatus;

    public String getEstimatedPickupDate() {
        return estimatedPickupDate;
    }

    public String getRefundMessage() {
        return refundMessage;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setEstimatedPickupDate(String estimatedPickupDate) {
        this.estimatedPickupDate = estimatedPickupDate;
    }

    public void setRefundMessage(String refundMessage) {
        this.refundMessage = refundMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }
}
