/*
 * Bundles the result of an address and cart check: the AddressData, whether the pincode is
 * allowed, whether cart values were modified, a message about that change, and a codCharge. Each
 * getter returns only what its setter stored.
 */
package com.zalrorel.model;

public class AddressAndCartCheckResponseData {
    private AddressData addressData;
    private String cartValueModifiedMessage;
    /**
     * This is an Integer rather than an int, so a missing charge stays null. Unboxing it into an
     * int without a null check throws NullPointerException.
     */
    private Integer codCharge;
    /**
     * Primitive booleans default to false, so an unset flag reads as not allowed and not modified.
     */
    private boolean isAllowedPincode;
    private boolean isCartValuesModified;

    public AddressData getAddressData() {
        return addressData;
    }

    public String getCartValueModifiedMessage() {
        return cartValueModifiedMessage;
    }

    public Integer getCodCharge() {
        return codCharge;
    }

    public boolean getIsAllowedPincode() {
        return isAllowedPincode;
    }

    public boolean getIsCartValuesModified() {
        return isCartValuesModified;
    }

    public void setAddressData(AddressData addressData) {
        this.addressData = addressData;
    }

    public void setCartValueModifiedMessage(String cartValueModifiedMessage) {
        this.cartValueModifiedMessage = cartValueModifiedMessage;
    }

    public void setCodCharge(Integer codCharge) {
        this.codCharge = codCharge;
    }

    public void setIsAllowedPincode(boolean isAllowedPincode) {
        this.isAllowedPincode = isAllowedPincode;
    }

    public void setIsCartValuesModified(boolean isCartValuesModified) {
        this.isCartValuesModified = isCartValuesModified;
    }
}
