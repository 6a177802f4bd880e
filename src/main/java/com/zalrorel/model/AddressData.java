package com.zalrorel.model;

/**
 * One delivery address. The natural order puts the default address first and keeps the others in
 * the order they came in, since Collections.sort is stable.
 */
public class AddressData implements Comparable<AddressData> {

    private String address1;
    private String address2;
    private Long addressid;
    private String addressName;
    private String city;
    /**
     * The mobile number, sent as 10 digits or with a "91" prefix.
     */
    private String contact;
    private String deliverySupportType;
    private boolean isDefault;
    private Double latitude;
    private Double longitude;
    private String paymentNotSupportedErrorMessage;
    private String pinCode;
    private String state;

    @Override
    public int compareTo(AddressData other) {
        return Boolean.compare(other.isDefault, isDefault);
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public Long getAddressid() {
        return addressid;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCity() {
        return city;
    }

    public String getContact() {
        return contact;
    }

    public String getDeliverySupportType() {
        return deliverySupportType;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPaymentNotSupportedErrorMessage() {
        return paymentNotSupportedErrorMessage;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getState() {
        return state;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddressid(Long addressid) {
        this.addressid = addressid;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
