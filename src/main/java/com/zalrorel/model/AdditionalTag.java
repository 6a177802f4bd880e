/*
 * Holds an upper and a lower line of text as two independent strings. Nothing ties them together,
 * and both start null.
 */
package com.zalrorel.model;

public class AdditionalTag {
    private String lowerText;
    private String upperText;

    public String getLowerText() {
        return lowerText;
    }

    public String getUpperText() {
        return upperText;
    }

    public void setLowerText(String lowerText) {
        this.lowerText = lowerText;
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }
}
