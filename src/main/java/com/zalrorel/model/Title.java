/*
 * Holds a title's text and its styling values: alignment, gradient colour code, text colour code
 * and bold type. All five are free-form strings that are neither parsed nor checked here. Any
 * format rule is up to the code that reads them, and each value is null until its setter runs.
 */
package com.zalrorel.model;

public class Title {

    private String alignment;
    private String gradientColorCode;
    private String titleBoldType;
    private String titleColorCode;
    private String titleText;

    public String getAlignment() {
        return alignment;
    }

    public String getGradientColorCode() {
        return gradientColorCode;
    }

    public String getTitleBoldType() {
        return titleBoldType;
    }

    public String getTitleColorCode() {
        return titleColorCode;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setGradientColorCode(String gradientColorCode) {
        this.gradientColorCode = gradientColorCode;
    }

    public void setTitleBoldType(String titleBoldType) {
        this.titleBoldType = titleBoldType;
    }

    public void setTitleColorCode(String titleColorCode) {
        this.titleColorCode = titleColorCode;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
