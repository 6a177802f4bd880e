/*
 * Holds a wallet's total amount, a description text, a flag for account details and three
 * MoneyData lists: all, in and out. Nothing here derives the in and out lists from the full list,
 * or the total from any list, so whoever sets them must keep them consistent.
 */
package com.zalrorel.model;

import java.util.List;

public class WalletData {
    private List<MoneyData> allMoneyData;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and unboxing null into a
     * boolean throws NullPointerException.
     */
    private Boolean hasAccountDetails;
    private List<MoneyData> inMoneyData;
    private List<MoneyData> outMoneyData;
    /**
     * Stored as a binary double, so sums are not exact decimals. For example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double totalAmount;
    private String walletDescriptionText;


    public List<MoneyData> getAllMoneyData() {
        return allMoneyData;
    }

    public Boolean getHasAccountDetails() {
        return hasAccountDetails;
    }

    public List<MoneyData> getInMoneyData() {
        return inMoneyData;
    }

    public List<MoneyData> getOutMoneyData() {
        return outMoneyData;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getWalletDescriptionText() {
        return walletDescriptionText;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list appear here. The
     * same holds for the in and out lists.
     */
    public void setAllMoneyData(List<MoneyData> allMoneyData) {
        this.allMoneyData = allMoneyData;
    }

    public void setHasAccountDetails(Boolean hasAccountDetails) {
        this.hasAccountDetails = hasAccountDetails;
    }

    public void setInMoneyData(List<MoneyData> inMoneyData) {
        this.inMoneyData = inMoneyData;
    }

    public void setOutMoneyData(List<MoneyData> outMoneyData) {
        this.outMoneyData = outMoneyData;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWalletDescriptionText(String walletDescriptionText) {
        this.walletDescriptionText = walletDescriptionText;
    }
}
