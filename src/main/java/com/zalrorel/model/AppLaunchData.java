package com.zalrorel.model;

import java.util.List;

import v3.a_2;
import v3.c_2;

public class AppLaunchData {
    @a_2
    @c_2("addImages")
    private List<String> addImages;
    @a_2
    @c_2("appConfiguration")
    private AppConfiguration appConfiguration;
    @a_2
    @c_2("cartCount")
    private Integer cartCount;
    /**
     * Boxed, so a missing value stays null; unboxing it in an if condition throws
     * NullPointerException. cartCount behaves the same way.
     */
    @a_2
    @c_2("isForcedUpdate")
    private Boolean isForcedUpdate;
    /**
     * Primitive, so it reads false when never set, unlike the boxed isForcedUpdate.
     */
    @a_2
    @c_2("otpVerificationDisabled")
    private boolean otpVerificationDisabled;
    @a_2
    @c_2("userData")
    private UserData userData;
    @a_2
    @c_2("userEventId")
    private String userEventId;
    @a_2
    @c_2("wareHouseConfigurationData")
    private WareHouseConfigurationData wareHouseConfigurationData;
    /**
     * The explicit false matches the primitive default. isAbTestingFlag is the only is-style
     * getter in this class.
     */
    @a_2
    @c_2("abTestingFlag")
    private boolean abTestingFlag = false;

    /**
     * Returns the stored list itself, which is null until setAddImages is called.
     */
    public List<String> getAddImages() {
        return addImages;
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public Boolean getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public boolean getOtpVerificationDisabled() {
        return otpVerificationDisabled;
    }

    public UserData getUserData() {
        return userData;
    }

    public String getUserEventId() {
        return userEventId;
    }

    public WareHouseConfigurationData getWareHouseConfigurationData() {
        return wareHouseConfigurationData;
    }

    public boolean isAbTestingFlag() {
        return abTestingFlag;
    }

    public void setAbTestingFlag(boolean abTestingFlag) {
        this.abTestingFlag = abTestingFlag;
    }

    public void setAddImages(List<String> addImages) {
        this.addImages = addImages;
    }

    public void setAppConfiguration(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public void setIsForcedUpdate(Boolean isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public void setOtpVerificationDisabled(boolean otpVerificationDisabled) {
        this.otpVerificationDisabled = otpVerificationDisabled;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserEventId(String userEventId) {
        this.userEventId = userEventId;
    }

    public void setWareHouseConfigurationData(WareHouseConfigurationData wareHouseConfigurationData) {
        this.wareHouseConfigurationData = wareHouseConfigurationData;
    }
}
