/*
 * Returns the outcome of processing an invite code: a success flag, a response text, popup texts
 * held in InviteSuccessPopupData, and a UserData object.
 */
package com.zalrorel.model;

public class InviteCodeResponse {
    /**
     * A primitive, so a response that is never populated reads as false from
     * getIsProcessingSuccessful.
     */
    private boolean isProcessingSuccessful;
    private String responseText;
    /**
     * Both object fields start null, and nothing here ties them to the flag. Either one may be
     * null whatever getIsProcessingSuccessful returns, so check before reading them.
     */
    private InviteSuccessPopupData inviteSuccessPopupData;
    private UserData userData;

    public InviteSuccessPopupData getInviteSuccessPopupData() {
        return inviteSuccessPopupData;
    }

    public boolean getIsProcessingSuccessful() {
        return isProcessingSuccessful;
    }

    public String getResponseText() {
        return responseText;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setInviteSuccessPopupData(InviteSuccessPopupData inviteSuccessPopupData) {
        this.inviteSuccessPopupData = inviteSuccessPopupData;
    }

    public void setIsProcessingSuccessful(boolean isProcessingSuccessful) {
        this.isProcessingSuccessful = isProcessingSuccessful;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
