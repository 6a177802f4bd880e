/*
 * Describes an experience request by its type string, an onboarding flag, and an optional browse
 * request for merchandised products.
 */
package com.zalrorel.model;

public class ExperienceRequestData {
    private String experienceRequestType;
    /**
     * Primitive, so it is false unless set; it is read and written through getIsOnboardingRequest
     * and setIsOnboardingRequest.
     */
    private boolean isOnboardingRequest;
    /**
     * Null unless set.
     */
    private MerchandisedProductBrowseRequest merchandisedProductBrowseRequest;

    public String getExperienceRequestType() {
        return experienceRequestType;
    }

    public boolean getIsOnboardingRequest() {
        return isOnboardingRequest;
    }

    public MerchandisedProductBrowseRequest getMerchandisedProductBrowseRequest() {
        return merchandisedProductBrowseRequest;
    }

    public void setExperienceRequestType(String experienceRequestType) {
        this.experienceRequestType = experienceRequestType;
    }

    public void setIsOnboardingRequest(boolean isOnboardingRequest) {
        this.isOnboardingRequest = isOnboardingRequest;
    }

    public void setMerchandisedProductBrowseRequest(MerchandisedProductBrowseRequest merchandisedProductBrowseRequest) {
        this.merchandisedProductBrowseRequest = merchandisedProductBrowseRequest;
    }

}
