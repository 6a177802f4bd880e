package com.zalrorel.model;

/**
 * No explicit constructor; the strings and paymentCycleId start null and amount starts at 0.0.
 */
public class PaymentCardViewData {

    /**
     * Primitive double, so an unset amount cannot be told apart from a real 0.0, and values carry
     * binary floating-point rounding.
     */
    private double amount;
    private String message;
    private Long   paymentCycleId;
    /**
     * Start, end and payout dates are kept as strings exactly as set; nothing here parses them or
     * checks their format or order.
     */
    private String paymentEndDate;
    private String paymentStartDate;
    private String payoutInfoDateString;
    private String status;
    private String statusColorCode;

    /**
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the paymentCycleId
     */
    public Long getPaymentCycleId() {
        return paymentCycleId;
    }

    /**
     * @return the paymentEndDate
     */
    public String getPaymentEndDate() {
        return paymentEndDate;
    }

    /**
     * @return the paymentStartDate
     */
    public String getPaymentStartDate() {
        return paymentStartDate;
    }

    /**
     * @return the payoutInfoDateString
     */
    public String getPayoutInfoDateString() {
        return payoutInfoDateString;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the statusColorCode
     */
    public String getStatusColorCode() {
        return statusColorCode;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param paymentCycleId the paymentCycleId to set
     */
    public void setPaymentCycleId(Long paymentCycleId) {
        this.paymentCycleId = paymentCycleId;
    }

    /**
     * @param paymentEndDate the paymentEndDate to set
     */
    public void setPaymentEndDate(String paymentEndDate) {
        this.paymentEndDate = paymentEndDate;
    }

    /**
     * @param paymentStartDate the paymentStartDate to set
     */
    public void setPaymentStartDate(String paymentStartDate) {
        this.paymentStartDate = paymentStartDate;
    }

    /**
     * @param payoutInfoDateString the payoutInfoDateString to set
     */
    public void setPayoutInfoDateString(String payoutInfoDateString) {
        this.payoutInfoDateString = payoutInfoDateString;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param statusColorCode the statusColorCode to set
     */
    public void setStatusColorCode(String statusColorCode) {
        this.statusColorCode = statusColorCode;
    }
}
