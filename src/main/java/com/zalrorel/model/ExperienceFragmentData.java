/*
 * Bundles the experience type, engagement data for a container and a string map of request data.
 */
package com.zalrorel.model;

import java.util.Map;

public class ExperienceFragmentData {
    private ContainerEngagementData containerEngagementData;
    private String experienceType;
    /**
     * String-to-string pairs with no fixed keys defined here; callers decide what goes in.
     */
    private Map<String, String> requestData;

    public ContainerEngagementData getContainerEngagementData() {
        return containerEngagementData;
    }

    public String getExperienceType() {
        return experienceType;
    }

    public Map<String, String> getRequestData() {
        return requestData;
    }

    public void setContainerEngagementData(ContainerEngagementData containerEngagementData) {
        this.containerEngagementData = containerEngagementData;
    }

    public void setExperienceType(String experienceType) {
        this.experienceType = experienceType;
    }

    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

}
