/*
 * Holds three strings, abCode, featureABCode and timestamp, with plain getters and setters and no
 * checks. Each field is null until its setter runs.
 */
package com.zalrorel.model;

public class ABData {
    private String abCode;
    private String featureABCode;
    /**
     * Kept as a String, so nothing here parses the timestamp or checks its format.
     */
    private String timestamp;

    public String getAbCode() {
        return abCode;
    }

    public String getFeatureABCode() {
        return featureABCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAbCode(String abCode) {
        this.abCode = abCode;
    }

    public void setFeatureABCode(String featureABCode) {
        this.featureABCode = featureABCode;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
