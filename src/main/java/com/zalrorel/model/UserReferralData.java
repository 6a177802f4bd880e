/*
 * Holds four strings for one referral: code, codeEnteringType, createdTime and userCode. Each
 * stays null until set. createdTime is never parsed here, so its format depends on whoever fills
 * it.
 */
package com.zalrorel.model;

public class UserReferralData {
    private String code;
    private String codeEnteringType;
    private String createdTime;
    private String userCode;


    public String getCode() {
        return code;
    }

    public String getCodeEnteringType() {
        return codeEnteringType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeEnteringType(String codeEnteringType) {
        this.codeEnteringType = codeEnteringType;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
