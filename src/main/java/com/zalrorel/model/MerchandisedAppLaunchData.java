/*
 * Groups the app-launch data into one holder with getters and setters: launch and landing data,
 * category menu, channel, and the home page experience id with its request map. Nothing is derived
 * or checked, and each getter returns the reference last set, or null.
 */
package com.zalrorel.model;

import java.util.Map;

public class MerchandisedAppLaunchData {

    public AppLaunchData getAppLaunchData() {
        return appLaunchData;
    }

    public AppLaunchLandingData getAppLaunchLandingData() {
        return appLaunchLandingData;
    }

    public CategoryMenuData getCategoryMenuData() {
        return categoryMenuData;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    /**
     * A boxed Long, so an unset id reads null, and unboxing it into a long at that point throws
     * NullPointerException.
     */
    public Long getHomePageExperienceId() {
        return homePageExperienceId;
    }

    public Map<String, String> getRequestDataForHomePageExperience() {
        return requestDataForHomePageExperience;
    }

    public void setAppLaunchData(AppLaunchData appLaunchData) {
        this.appLaunchData = appLaunchData;
    }

    public void setAppLaunchLandingData(AppLaunchLandingData appLaunchLandingData) {
        this.appLaunchLandingData = appLaunchLandingData;
    }

    public void setCategoryMenuData(CategoryMenuData categoryMenuData) {
        this.categoryMenuData = categoryMenuData;
    }

    public void setChannelData(ChannelData channelData) {
        this.channelData = channelData;
    }

    public void setHomePageExperienceId(Long homePageExperienceId) {
        this.homePageExperienceId = homePageExperienceId;
    }

    public void setRequestDataForHomePageExperience(Map<String, String> requestDataForHomePageExperience) {
        this.requestDataForHomePageExperience = requestDataForHomePageExperience;
    }

    private AppLaunchData appLaunchData;
    private AppLaunchLandingData appLaunchLandingData;
    private CategoryMenuData categoryMenuData;
    private ChannelData channelData;
    /**
     * A string-to-string map held by reference, so changes made through the getter or by the map's
     * original owner show up here.
     */
    private Long homePageExperienceId;
    private Map<String,String> requestDataForHomePageExperience;



}
