package com.zalrorel.model;

import java.util.List;

/**
 * Support screen data. Nothing here creates the lists, so each may be null until set, and each is
 * stored as given.
 */
public class HelpAndSupportData {
    private String address;
    /**
     * Primitive, so it reads false until set. Its getter is getIsGetACallFromUsSupported, keeping
     * "Is" in the name.
     */
    private boolean isGetACallFromUsSupported;
    private List<String> timeSlots;
    /**
     * timeSlots and currentDayTimeSlots are separate lists. Nothing here keeps one a subset of the
     * other.
     */
    private List<String> currentDayTimeSlots;
    private String callNumber;
    private String email;
    private String userMobileNo;
    private String infoText;
    private List<String> contactNumberList;

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return the callNumber
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * @return the contactNumberList
     */
    public List<String> getContactNumberList() {
        return contactNumberList;
    }

    /**
     * @return the currentDayTimeSlots
     */
    public List<String> getCurrentDayTimeSlots() {
        return currentDayTimeSlots;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return the infoText
     */
    public String getInfoText() {
        return infoText;
    }

    /**
     * @return the isGetACallFromUsSupported
     */
    public boolean getIsGetACallFromUsSupported() {
        return isGetACallFromUsSupported;
    }

    /**
     * @return the timeSlots
     */
    public List<String> getTimeSlots() {
        return timeSlots;
    }

    /**
     * @return the userMobileNo
     */
    public String getUserMobileNo() {
        return userMobileNo;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param callNumber the callNumber to set
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * @param contactNumberList the contactNumberList to set
     */
    public void setContactNumberList(List<String> contactNumberList) {
        // Keeps the caller's list, not a copy, so later changes to it show through
        // getContactNumberList.
        this.contactNumberList = contactNumberList;
    }

    /**
     * @param currentDayTimeSlots the currentDayTimeSlots to set
     */
    public void setCurrentDayTimeSlots(List<String> currentDayTimeSlots) {
        this.currentDayTimeSlots = currentDayTimeSlots;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param infoText the infoText to set
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * @param isGetACallFromUsSupported the isGetACallFromUsSupported to set
     */
    public void setIsGetACallFromUsSupported(boolean isGetACallFromUsSupported) {
        this.isGetACallFromUsSupported = isGetACallFromUsSupported;
    }

    /**
     * @param timeSlots the timeSlots to set
     */
    public void setTimeSlots(List<String> timeSlots) {
        this.timeSlots = timeSlots;
    }

    /**
     * @param userMobileNo the userMobileNo to set
     */
    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }
}
