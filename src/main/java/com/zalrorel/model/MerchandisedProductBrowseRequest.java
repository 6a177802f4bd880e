/*
 * Describes a paged product browse request with an offset, a sort key, an optional product index,
 * enriched filter data and three string maps for request, tab and notification data. It is a plain
 * holder with no logic, so each value travels exactly as set.
 */
package com.zalrorel.model;

import java.util.Map;

public class MerchandisedProductBrowseRequest {

    public EnrichedFilterSearchRequestData getEnrichedFilterSearchRequestData() {
        return enrichedFilterSearchRequestData;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public int getOffset() {
        return offset;
    }

    public Integer getProductIndex() {
        return productIndex;
    }

    public Map<String, String> getRequestData() {
        return requestData;
    }

    public String getSortBy() {
        return sortBy;
    }

    public Map<String, String> getTabRequestData() {
        return tabRequestData;
    }

    public void setEnrichedFilterSearchRequestData(EnrichedFilterSearchRequestData enrichedFilterSearchRequestData) {
        this.enrichedFilterSearchRequestData = enrichedFilterSearchRequestData;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setProductIndex(Integer productIndex) {
        this.productIndex = productIndex;
    }

    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setTabRequestData(Map<String, String> tabRequestData) {
        this.tabRequestData = tabRequestData;
    }

    private EnrichedFilterSearchRequestData enrichedFilterSearchRequestData;
    private Map<String, String> notificationData;
    /**
     * A primitive, so an unset offset is 0, while productIndex below is boxed and stays null when
     * absent.
     */
    private int offset;
    private Integer productIndex;
    /**
     * The three maps are kept by reference and may be null; nothing here copies or merges them.
     */
    private Map<String, String> requestData;
    private String sortBy;
    private Map<String, String> tabRequestData;

}
