/*
 * Holds the same four return texts as ReturnOrderGroupResponse plus an order id, all as plain
 * fields with no checks.
 */
package com.zalrorel.model;

public class ReturnOrderResponse {
    /**
     * The pickup date is kept as text, not as a date type, so no format is enforced.
     */
    private String estimatedPickupDate;
    /**
     * This is a boxed Long, so an unset order id reads as null rather than zero, and unboxing it
     * into a long without a null check would throw.
     */
    private Long orderId;
    private String refundMessage;
    private String returnMessage;
    private String returnStatus;

    public String getEstimatedPickupDate() {
        return estimatedPickupDate;
    }

    public Long getOrderId() {
        return orderId;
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

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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
