/*
 * Holds a header string and a detail string through plain getters and setters; both are null until
 * set.
 */
package com.zalrorel.model;

public class WelcomeScreenData {

    private String detailText;
    private String headerText;

    public String getDetailText() {
        return detailText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

}
