/*
 * Describes one business owner entry with a name, icon URL, shop id and statistics summary. It can
 * also hold child entries of the same type, forming a tree. The expanded flag and the direct-order
 * display-bar flag sit beside the data, so one object carries both the content and its display
 * state.
 */
package com.zalrorel.model;

import java.util.List;

public class BusinessOwnersData {
    private BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData;
    /**
     * The children are BusinessOwnersData too, so code that walks this list may recurse to any
     * depth. The list is null until set, so a walker must check for null before iterating.
     */
    private List<BusinessOwnersData> businessOwnersDataList;
    /**
     * Defaults to false, so a new entry reads as not expanded until setExpanded(true) is called.
     */
    private boolean expanded;
    private String iconImageUrl;
    private boolean isForDirectOrderDisplayBar;
    private String ownersName;
    /**
     * Boxed Long, so a missing shop id is null rather than 0.
     */
    private Long shopId;

    public BusinessOwnerStatisticsSummaryData getBusinessOwnerStatisticsSummaryData() {
        return businessOwnerStatisticsSummaryData;
    }

    public List<BusinessOwnersData> getBusinessOwnersDataList() {
        return businessOwnersDataList;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public boolean getIsForDirectOrderDisplayBar() {
        return isForDirectOrderDisplayBar;
    }

    public String getOwnersName() {
        return ownersName;
    }

    public Long getShopId() {
        return shopId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setBusinessOwnerStatisticsSummaryData(BusinessOwnerStatisticsSummaryData businessOwnerStatisticsSummaryData) {
        this.businessOwnerStatisticsSummaryData = businessOwnerStatisticsSummaryData;
    }

    public void setBusinessOwnersDataList(List<BusinessOwnersData> businessOwnersDataList) {
        this.businessOwnersDataList = businessOwnersDataList;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setIsForDirectOrderDisplayBar(boolean isForDirectOrderDisplayBar) {
        this.isForDirectOrderDisplayBar = isForDirectOrderDisplayBar;
    }

    public void setOwnersName(String ownersName) {
        this.ownersName = ownersName;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
