/*
 * Carries the inputs of an invite-code request: a request type, a code taken from a URL path, a
 * separate invite code, the sc, pid and catalogDealKey strings, and a shouldProcessCode flag.
 * Every accessor reads or replaces one field without checks, so unset strings stay null.
 */
package com.zalrorel.model;

public class InviteCodeRequest {
    private String codeRequestType;
    /**
     * Stored apart from inviteCode; neither value is derived from the other here, so a caller must
     * set each one it needs.
     */
    private String referralCodeFromURLPath;
    /**
     * A primitive boolean, so it defaults to false. A request built without calling
     * setShouldProcessCode therefore returns false from getShouldProcessCode.
     */
    private boolean shouldProcessCode;
    private String inviteCode;
    private String sc;
    private String pid;
    private String catalogDealKey;

    public String getCatalogDealKey() {
        return catalogDealKey;
    }

    public String getCodeRequestType() {
        return codeRequestType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPid() {
        return pid;
    }

    public String getReferralCodeFromURLPath() {
        return referralCodeFromURLPath;
    }

    public String getSc() {
        return sc;
    }

    public boolean getShouldProcessCode() {
        return shouldProcessCode;
    }

    public void setCatalogDealKey(String catalogDealKey) {
        this.catalogDealKey = catalogDealKey;
    }

    public void setCodeRequestType(String codeRequestType) {
        this.codeRequestType = codeRequestType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReferralCodeFromURLPath(String referralCodeFromURLPath) {
        this.referralCodeFromURLPath = referralCodeFromURLPath;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setShouldProcessCode(boolean shouldProcessCode) {
        this.shouldProcessCode = shouldProcessCode;
    }


}
