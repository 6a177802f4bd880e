/*
 * Assembles the sections of an earnings and payment dashboard: bank details, a business owner
 * statistics summary, a tab list, a payment section, shop customer support, top performer data,
 * video, a welcome screen and an incentive hierarchy image URL. Each section is a separate object
 * held by reference, so any of them can be null when the source leaves it out. Code that builds
 * screens from this must handle each absence on its own. The one primitive field, isEarningExists,
 * defaults to false.
 */
package com.zalrorel.model;

import java.util.List;

public class ZalrorelEarningAndPaymentDashboardData {
    private BankDetailSectionData bankDetailSectionData;
    private BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData;
    /**
     * The tab list is kept as given, in the caller's order, and uses the same DashboardTabData
     * type as ZalrorelNetworkDashboardData.
     */
    private List<DashboardTabData> dashboardTabDataList;
    /**
     * This is a plain string URL with no checks here; the network dashboard carries a field of the
     * same name.
     */
    private String incentiveHierarchyImageUrl;
    /**
     * The accessors are named getIsEarningExists and setIsEarningExists, so a bean-style mapper
     * sees a property named isEarningExists rather than earningExists.
     */
    private boolean isEarningExists;
    private PaymentSectionData paymentSectionData;
    private ShopCustomerSupportData shopCustomerSupportData;
    private TopPeformerData topPeformerData;
    private VideoData videoData;
    private WelcomeScreenData welcomeScreenData;

    public BankDetailSectionData getBankDetailSectionData() {
        return bankDetailSectionData;
    }

    public BusinessOwnerStatisticsSummaryData getBusinessOwnerStatisticsSummaryData() {
        return businessOwnerStatisticsSummaryData;
    }

    public List<DashboardTabData> getDashboardTabDataList() {
        return dashboardTabDataList;
    }

    public String getIncentiveHierarchyImageUrl() {
        return incentiveHierarchyImageUrl;
    }

    public boolean getIsEarningExists() {
        return isEarningExists;
    }

    public PaymentSectionData getPaymentSectionData() {
        return paymentSectionData;
    }

    public ShopCustomerSupportData getShopCustomerSupportData() {
        return shopCustomerSupportData;
    }

    public TopPeformerData getTopPeformerData() {
        return topPeformerData;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public WelcomeScreenData getWelcomeScreenData() {
        return welcomeScreenData;
    }

    public void setBankDetailSectionData(BankDetailSectionData bankDetailSectionData) {
        this.bankDetailSectionData = bankDetailSectionData;
    }

    public void setBusinessOwnerStatisticsSummaryData(BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData) {
        this.businessOwnerStatisticsSummaryData = businessOwnerStatisticsSummaryData;
    }

    public void setDashboardTabDataList(List<DashboardTabData> dashboardTabDataList) {
        this.dashboardTabDataList = dashboardTabDataList;
    }

    public void setIncentiveHierarchyImageUrl(String incentiveHierarchyImageUrl) {
        this.incentiveHierarchyImageUrl = incentiveHierarchyImageUrl;
    }

    public void setIsEarningExists(boolean isEarningExists) {
        this.isEarningExists = isEarningExists;
    }

    public void setPaymentSectionData(PaymentSectionData paymentSectionData) {
        this.paymentSectionData = paymentSectionData;
    }

    public void setShopCustomerSupportData(ShopCustomerSupportData shopCustomerSupportData) {
        this.shopCustomerSupportData = shopCustomerSupportData;
    }

    public void setTopPeformerData(TopPeformerData topPeformerData) {
        this.topPeformerData = topPeformerData;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    public void setWelcomeScreenData(WelcomeScreenData welcomeScreenData) {
        this.welcomeScreenData = welcomeScreenData;
    }
}
