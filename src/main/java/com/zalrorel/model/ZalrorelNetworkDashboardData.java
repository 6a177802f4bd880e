/*
 * Holds the sections of a network dashboard: business owners data, a tab list, earning info, an
 * incentive hierarchy image URL, video data, and two display flags for a new-team-member strip and
 * a welcome page. The object fields are null until set. The two booleans default to false, so an
 * unset instance reports false for both.
 */
package com.zalrorel.model;

import java.util.List;

public class ZalrorelNetworkDashboardData {
    private BusinessOwnersData businessOwnersData;
    /**
     * This uses the same DashboardTabData element type as ZalrorelEarningAndPaymentDashboardData.
     */
    private List<DashboardTabData> dashboardTabDataList;
    private EarningInfoData earningInfoData;
    private String incentiveHierarchyImageUrl;
    /**
     * This is the text for the new-team-member strip, and nothing here ties it to
     * shouldShowNewTeamMemberStrip, so the flag can be true while the message is null.
     */
    private String newTeamMemberStripMessage;
    /**
     * The accessors use the get prefix, so bean-style mapping sees properties named
     * shouldShowNewTeamMemberStrip and showNetworkWelcomePage.
     */
    private boolean shouldShowNewTeamMemberStrip;
    private boolean showNetworkWelcomePage;
    private VideoData videoData;

    public BusinessOwnersData getBusinessOwnersData() {
        return businessOwnersData;
    }

    public List<DashboardTabData> getDashboardTabDataList() {
        return dashboardTabDataList;
    }

    public EarningInfoData getEarningInfoData() {
        return earningInfoData;
    }

    public String getIncentiveHierarchyImageUrl() {
        return incentiveHierarchyImageUrl;
    }

    public String getNewTeamMemberStripMessage() {
        return newTeamMemberStripMessage;
    }

    public boolean getShouldShowNewTeamMemberStrip() {
        return shouldShowNewTeamMemberStrip;
    }

    public boolean getShowNetworkWelcomePage() {
        return showNetworkWelcomePage;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void setBusinessOwnersData(BusinessOwnersData businessOwnersData) {
        this.businessOwnersData = businessOwnersData;
    }

    public void setDashboardTabDataList(List<DashboardTabData> dashboardTabDataList) {
        this.dashboardTabDataList = dashboardTabDataList;
    }

    public void setEarningInfoData(EarningInfoData earningInfoData) {
        this.earningInfoData = earningInfoData;
    }

    public void setIncentiveHierarchyImageUrl(String incentiveHierarchyImageUrl) {
        this.incentiveHierarchyImageUrl = incentiveHierarchyImageUrl;
    }

    public void setNewTeamMemberStripMessage(String newTeamMemberStripMessage) {
        this.newTeamMemberStripMessage = newTeamMemberStripMessage;
    }

    public void setShouldShowNewTeamMemberStrip(boolean shouldShowNewTeamMemberStrip) {
        this.shouldShowNewTeamMemberStrip = shouldShowNewTeamMemberStrip;
    }

    public void setShowNetworkWelcomePage(boolean showNetworkWelcomePage) {
        this.showNetworkWelcomePage = showNetworkWelcomePage;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }
}
