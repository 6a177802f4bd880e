/*
 * Holds three popup strings: header, popupInfoMessage and infoMessage. The two messages are
 * separate fields with their own setters, so setting one leaves the other null.
 */
package com.zalrorel.model;

public class InviteSuccessPopupData {
    private String header;
    private String popupInfoMessage;
    private String infoMessage;
    public String getHeader() {
        return header;
    }
    public String getInfoMessage() {
        return infoMessage;
    }
    public String getPopupInfoMessage() {
        return popupInfoMessage;
    }
    public void setHeader(String header) {
        this.header = header;
    }
    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }
    public void setPopupInfoMessage(String popupInfoMessage) {
        this.popupInfoMessage = popupInfoMessage;
    }

}
