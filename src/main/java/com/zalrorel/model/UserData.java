/*
 * Holds one user's profile and session state: ids, contact details, device details, login and
 * verification flags, session start time and references to A/B, verification, invite and promo
 * objects. Only two fields start with non-default values: initiatorMedium starts as "ANDROID" and
 * isTokenIdChanged starts true. Every other boolean starts false and every reference starts null.
 * Accessors read and write fields directly, with no checks and no links between fields.
 */
package com.zalrorel.model;

import java.util.Map;

public class UserData {
    private ABData abData;
    private String androidId;
    private String appVersion;
    private String city;
    private boolean cityCheckRequired;
    private CodeVerificationData codeVerificationData;
    private String deviceOs;
    private String email;
    private String gender;
    /**
     * Height and width are boxed Integers, so they stay null until set, and unboxing them before
     * then throws NullPointerException.
     */
    private Integer height;
    /**
     * Every new instance starts with this value. setInitiatorMedium can overwrite it with any
     * string, null included.
     */
    private String initiatorMedium = "ANDROID";
    private InviteCodeRequest inviteCodeRequest;
    private boolean isFirstTimeUser;
    private boolean isLoggedIn;
    private boolean isPasswordSet;
    /**
     * Starts true, so a fresh instance reports the token id as changed until
     * setTokenIdChanged(false) is called.
     */
    private boolean isTokenIdChanged = true;
    private boolean isVerified;
    /**
     * Kept as a string and never parsed here, so its format is whatever the caller stores.
     */
    private String lastAccessTime;
    private String mobileNumber;
    private String name;
    private boolean onboardingRequired;
    private String passwordKey;
    private boolean playQuiz;
    private String profileIconUrl;
    /**
     * A primitive long that starts at 0, so an unset start time cannot be told apart from a stored
     * 0.
     */
    private long sessionStartTimeInMillis;
    /**
     * The shop, user and warehouse ids are boxed Longs. Each stays null until set, so unboxing one
     * that was never set throws.
     */
    private Long shopId;
    private boolean takeNameAndGender;
    private String telephoneOperator;
    private String tokenId;
    private Long userId;
    /**
     * Unlike the maps in UnitData, this map is not created up front. It stays null until
     * setUserInfo runs.
     */
    private Map<String, String> userInfo;
    private UserPromoData userPromoData;
    private String userSessionId;
    private Long wareHouseId;
    private Integer width;


    public ABData getAbData() {
        return abData;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCity() {
        return city;
    }

    public boolean getCityCheckRequired() {
        return cityCheckRequired;
    }

    public CodeVerificationData getCodeVerificationData() {
        return codeVerificationData;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Integer getHeight() {
        return height;
    }

    public String getInitiatorMedium() {
        return initiatorMedium;
    }

    public InviteCodeRequest getInviteCodeRequest() {
        return inviteCodeRequest;
    }

    public boolean getIsFirstTimeUser() {
        return isFirstTimeUser;
    }

    public boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    public boolean getIsPasswordSet() {
        return isPasswordSet;
    }

    public String getLastAccessTime() {
        return lastAccessTime;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public boolean getOnboardingRequired() {
        return onboardingRequired;
    }

    public String getPasswordKey() {
        return passwordKey;
    }

    public boolean getPlayQuiz() {
        return playQuiz;
    }

    public String getProfileIconUrl() {
        return profileIconUrl;
    }

    public long getSessionStartTimeInMillis() {
        return sessionStartTimeInMillis;
    }

    public Long getShopId() {
        return shopId;
    }

    public boolean getTakeNameAndGender() {
        return takeNameAndGender;
    }

    public String getTelephoneOperator() {
        return telephoneOperator;
    }

    public String getTokenId() {
        return tokenId;
    }

    public Long getUserId() {
        return userId;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public UserPromoData getUserPromoData() {
        return userPromoData;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public Long getWareHouseId() {
        return wareHouseId;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Reads isVerified. Its matching setter is setVerified, not setisVerified.
     */
    public boolean getisVerified() {
        return isVerified;
    }

    /**
     * Pairs with setTokenIdChanged. Both act on the isTokenIdChanged flag, which starts true.
     */
    public boolean isTokenIdChanged() {
        return isTokenIdChanged;
    }

    public void setAbData(ABData abData) {
        this.abData = abData;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCheckRequired(boolean cityCheckRequired) {
        this.cityCheckRequired = cityCheckRequired;
    }

    public void setCodeVerificationData(CodeVerificationData codeVerificationData) {
        this.codeVerificationData = codeVerificationData;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Overwrites the "ANDROID" default. Once replaced, the default does not come back.
     */
    public void setInitiatorMedium(String initiatorMedium) {
        this.initiatorMedium = initiatorMedium;
    }

    public void setInviteCodeRequest(InviteCodeRequest inviteCodeRequest) {
        this.inviteCodeRequest = inviteCodeRequest;
    }

    public void setIsFirstTimeUser(boolean isFirstTimeUser) {
        this.isFirstTimeUser = isFirstTimeUser;
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public void setIsPasswordSet(boolean isPasswordSet) {
        this.isPasswordSet = isPasswordSet;
    }

    public void setLastAccessTime(String lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnboardingRequired(boolean onboardingRequired) {
        this.onboardingRequired = onboardingRequired;
    }

    public void setPasswordKey(String passwordKey) {
        this.passwordKey = passwordKey;
    }

    public void setPlayQuiz(boolean playQuiz) {
        this.playQuiz = playQuiz;
    }

    public void setProfileIconUrl(String profileIconUrl) {
        this.profileIconUrl = profileIconUrl;
    }

    public void setSessionStartTimeInMillis(long sessionStartTimeInMillis) {
        this.sessionStartTimeInMillis = sessionStartTimeInMillis;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setTakeNameAndGender(boolean takeNameAndGender) {
        this.takeNameAndGender = takeNameAndGender;
    }

    public void setTelephoneOperator(String telephoneOperator) {
        this.telephoneOperator = telephoneOperator;
    }

    /**
     * Stores only tokenId. The isTokenIdChanged flag keeps its current value and has to be set
     * separately.
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenIdChanged(boolean tokenIdChanged) {
        isTokenIdChanged = tokenIdChanged;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Keeps the caller's map reference as given, so later changes to that map are visible through
     * getUserInfo.
     */
    public void setUserInfo(Map<String, String> userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserPromoData(UserPromoData userPromoData) {
        this.userPromoData = userPromoData;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setWareHouseId(Long wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
