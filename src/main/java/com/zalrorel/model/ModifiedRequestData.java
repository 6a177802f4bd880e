/*
 * Pairs a string code with an AdditionalData object; both stay null until set, and nothing is
 * derived from them.
 */
package com.zalrorel.model;

public class ModifiedRequestData {

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public String getCode() {
        return code;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private AdditionalData additionalData;
    private String code;
}
