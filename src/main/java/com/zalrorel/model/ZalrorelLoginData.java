package com.zalrorel.model;

/**
 * Pairs shop data with user data. Either field may be null until set.
 */
public class ZalrorelLoginData {
    private ZalrorelData zalrorelData;
    private UserData userData;

    public ZalrorelData getZalrorelData() {
        return zalrorelData;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setZalrorelData(ZalrorelData zalrorelData) {
        this.zalrorelData = zalrorelData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
