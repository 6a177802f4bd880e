/*
 * Maps the app launch response JSON onto fields through Gson annotations, with one @SerializedName
 * per field whose key matches the field name. Every field also carries @Expose, so it is still
 * read and written when Gson is built to skip fields without that annotation. After parsing,
 * callers read the values through the getters. The setters let code build or change an instance
 * directly.
 */
package com.zalrorel.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppLaunchData {
    @Expose
    @SerializedName("addImages")
    private List<String> addImages;
    @Expose
    @SerializedName("appConfiguration")
    private AppConfiguration appConfiguration;
    /**
     * Boxed fields such as cartCount and isForcedUpdate stay null when their key is absent from
     * the JSON. Callers must null-check them before unboxing, because getIsForcedUpdate() can
     * return null.
     */
    @Expose
    @SerializedName("cartCount")
    private Integer cartCount;
    @Expose
    @SerializedName("isForcedUpdate")
    private Boolean isForcedUpdate;
    /**
     * Primitive boolean, so an absent key leaves it false, which looks the same as an explicit
     * false.
     */
    @Expose
    @SerializedName("otpVerificationDisabled")
    private boolean otpVerificationDisabled;
    @Expose
    @SerializedName("userData")
    private UserData userData;
    @Expose
    @SerializedName("userEventId")
    private String userEventId;
    @Expose
    @SerializedName("wareHouseConfigurationData")
    private WareHouseConfigurationData wareHouseConfigurationData;
    /**
     * The false initializer matches the Java default. Gson keeps it when the key is missing
     * because the class has an implicit no-argument constructor that runs the field initializers.
     */
    @Expose
    @SerializedName("abTestingFlag")
    private boolean abTestingFlag = false;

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
