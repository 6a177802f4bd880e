/*
 * Gathers the text and links for a safety and policies screen: about-us lines, the app version,
 * several policy URLs and a list of SafetyData entries. Every URL is a plain String with no
 * parsing or format checks, so a malformed or empty link passes through unchanged. Lists are
 * stored by reference and read as null when never set, so callers that iterate over them need a
 * null check.
 */
package com.zalrorel.model;

import java.util.List;

public class SafetyAndPoliciesData {
    /**
     * This is a list of strings kept in the order the caller gave.
     */
    private List<String> aboutus;
    /**
     * The version is a free-form string, and no comparison or parsing happens here.
     */
    private String appVersion;
    private String orderCancellationPolicyURL;
    private String paymentSaftyURL;
    private String privacyPolicyURL;
    private String reportabusePolicyURL;
    private String returnPolicyURL;
    private List<SafetyData> safetyDataList;
    private String termsofUseURL;

    public List<String> getAboutus() {
        return aboutus;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOrderCancellationPolicyURL() {
        return orderCancellationPolicyURL;
    }

    public String getPaymentSaftyURL() {
        return paymentSaftyURL;
    }

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public String getReportabusePolicyURL() {
        return reportabusePolicyURL;
    }

    public String getReturnPolicyURL() {
        return returnPolicyURL;
    }

    public List<SafetyData> getSafetyDataList() {
        return safetyDataList;
    }

    public String getTermsofUseURL() {
        return termsofUseURL;
    }

    public void setAboutus(List<String> aboutus) {
        this.aboutus = aboutus;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOrderCancellationPolicyURL(String orderCancellationPolicyURL) {
        this.orderCancellationPolicyURL = orderCancellationPolicyURL;
    }

    public void setPaymentSaftyURL(String paymentSaftyURL) {
        this.paymentSaftyURL = paymentSaftyURL;
    }

    public void setPrivacyPolicyURL(String privacyPolicyURL) {
        this.privacyPolicyURL = privacyPolicyURL;
    }

    public void setReportabusePolicyURL(String reportabusePolicyURL) {
        this.reportabusePolicyURL = reportabusePolicyURL;
    }

    public void setReturnPolicyURL(String returnPolicyURL) {
        this.returnPolicyURL = returnPolicyURL;
    }

    public void setSafetyDataList(List<SafetyData> safetyDataList) {
        this.safetyDataList = safetyDataList;
    }

    public void setTermsofUseURL(String termsofUseURL) {
        this.termsofUseURL = termsofUseURL;
    }
}
