/*
 * Describes one money transaction line: amount, header, transaction date, tab type and whether the
 * amount was debited.
 */
package com.zalrorel.model;

public class MoneyData {

    public double getAmount() {
        return amount;
    }

    public String getHeader() {
        return header;
    }

    public boolean getIsDebited() {
        return isDebited;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTabType() {
        return transactionTabType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIsDebited(boolean isDebited) {
        this.isDebited = isDebited;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTabType(String transactionTabType) {
        this.transactionTabType = transactionTabType;
    }

    /**
     * A double holds binary floating point, so some decimal amounts are not stored exactly; it
     * reads 0.0 when unset.
     */
    private double amount;
    private String header;
    /**
     * Defaults to false, so an unset record reads as not debited.
     */
    private boolean isDebited;
    private String transactionDate;
    private String transactionTabType;

}
