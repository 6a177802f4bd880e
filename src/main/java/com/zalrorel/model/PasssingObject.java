/*
 * Mutable carrier that bundles a fragment id, a mobile number, an untyped data payload, a
 * UserRedirectionData and a flag for showing a name screen. The four non-empty constructors fill
 * progressively longer prefixes of fragmentId, mobileNo, data and the flag, while
 * userRedirectionData is only ever set through its setter. Any field can be overwritten later, so
 * a reader sees whatever was last set.
 */
package com.zalrorel.model;

public class PasssingObject {

    /**
     * Declared as Object, so a caller of getData must cast it, and the right type depends on what
     * the creator stored.
     */
    private Object           data;
    private int              fragmentId;
    private String           mobileNo;
    private UserRedirectionData userRedirectionData;
    /**
     * Starts false; only the four-argument constructor or its setter changes it.
     */
    private boolean isshoulddisplayNameScreen = false;

    /**
     * Leaves fragmentId at 0 and every reference field null.
     */
    public PasssingObject() {
    }

    public PasssingObject(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public PasssingObject(int fragmentId, String mobileNo) {
        this.fragmentId = fragmentId;
        this.mobileNo = mobileNo;
    }

    public PasssingObject(int fragmentId, String mobileNo, Object object) {
        this.fragmentId = fragmentId;
        this.mobileNo = mobileNo;
        this.data = object;
    }

    public PasssingObject(int fragmentId, String mobileNo, Object object, boolean isshoulddisplayNameScreen) {
        this.fragmentId = fragmentId;
        this.mobileNo = mobileNo;
        this.data = object;
        this.isshoulddisplayNameScreen = isshoulddisplayNameScreen;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return data;
    }

    /**
     * @return the fragmentId
     */
    public int getFragmentId() {
        return fragmentId;
    }

    /**
     * @return the mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public UserRedirectionData getUserRedirectionData() {
        return userRedirectionData;
    }

    /**
     * @return the isshoulddisplayNameScreen
     */
    public boolean isIsshoulddisplayNameScreen() {
        return isshoulddisplayNameScreen;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @param fragmentId the fragmentId to set
     */
    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * @param isshoulddisplayNameScreen
     *            the isshoulddisplayNameScreen to set
     */
    public void setIsshoulddisplayNameScreen(boolean isshoulddisplayNameScreen) {
        this.isshoulddisplayNameScreen = isshoulddisplayNameScreen;
    }

    /**
     * @param mobileNo the mobileNo to set
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUserRedirectionData(
        UserRedirectionData userRedirectionData) {
        this.userRedirectionData = userRedirectionData;
    }

}
