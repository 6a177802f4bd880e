package com.zalrorel.model;

/**
 * One cancel, return or exchange reason. The server fills reason, the text shown in the list; the
 * app adds the user's own words in reasonText before sending the chosen one back.
 */
public class ReasonData {

    private String reason;
    private String reasonText;

    public String getReason() {
        return reason;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }
}
