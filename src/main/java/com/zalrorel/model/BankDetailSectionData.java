/*
 * Wraps a BankAccountData with a flag marking the account data as incorrect and a message string.
 * The flag is a primitive that defaults to false, and the other two fields start null until set.
 */
package com.zalrorel.model;

public class BankDetailSectionData {
    private BankAccountData bankAccountData;
    private boolean isAccountDataIncorrect;
    private String message;

    public BankAccountData getBankAccountData() {
        return bankAccountData;
    }

    public boolean getIsAccountDataIncorrect() {
        return isAccountDataIncorrect;
    }

    public String getMessage() {
        return message;
    }

    public void setBankAccountData(BankAccountData bankAccountData) {
        this.bankAccountData = bankAccountData;
    }

    public void setIsAccountDataIncorrect(boolean isAccountDataIncorrect) {
        this.isAccountDataIncorrect = isAccountDataIncorrect;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
