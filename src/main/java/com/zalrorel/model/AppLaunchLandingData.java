/*
 * Holds a landing type, a toast message and a string-to-string request map. The map starts empty
 * so getRequestData() is non-null on a fresh object.
 */
package com.zalrorel.model;

import java.util.HashMap;
import java.util.Map;

public class AppLaunchLandingData {
    private String landingType;
    private String toastMessage;
    private Map<String, String> requestData = new HashMap<>();

    public String getLandingType() {
        return landingType;
    }

    /**
     * Returns the stored map itself, so entries put into the result change this object.
     */
    public Map<String, String> getRequestData() {
        return requestData;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setLandingType(String landingType) {
        this.landingType = landingType;
    }

    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
