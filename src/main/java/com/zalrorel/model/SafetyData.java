package com.zalrorel.model;

/**
 * One row of the safety and policies screen; a row without a url does nothing when tapped.
 */
public class SafetyData {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
