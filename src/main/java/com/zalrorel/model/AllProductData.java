/*
 * Gathers many optional inputs for a product-related request into one mutable holder: catalog,
 * category, listing and sub-category ids, sort order, filter and dynamic request data, deal key,
 * title and tracking-style values. Nothing links the fields to one another. Each getter returns
 * exactly what its setter last stored, and object fields start null. Reference fields, the map
 * included, are kept by reference. A caller that changes a passed-in object after setting it
 * therefore changes what this holder returns.
 */
package com.zalrorel.model;

import java.util.HashMap;
import java.util.Map;

public class AllProductData {

    private String catalog;
    /**
     * categoryId, listingId and productSubCategoryId are boxed Longs, so null means not supplied.
     * Unboxing one to long without a check throws NullPointerException.
     */
    private Long categoryId;
    private String comboCartButtonType;
    private ContainerAppVO containerAppVO;
    private ContainerEngagementData containerEngagementData;
    private String dealKey;
    private DynamicRequestData dynamicRequestData;
    private FilterSearchData filterSearchData;
    private String iconUrl;
    /**
     * Defaults to false until setSimilarFlow is called.
     */
    private boolean isSimilarFlow;
    private Long listingId;
    private String listingType;
    /**
     * Starts as an empty HashMap so getNotificationData() returns a usable map on a fresh object.
     * Passing null to setNotificationData removes that guarantee.
     */
    private Map<String, String> notificationData = new HashMap<>();
    private String orderNumber;
    private ProductBasicData productBasicData;
    private String productDetailFlowType;
    private Long productSubCategoryId;
    private String sc;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int selectedTabCount;
    private String sortBy;
    private String title;

    public String getCatalog() {
        return catalog;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getComboCartButtonType() {
        return comboCartButtonType;
    }

    public ContainerAppVO getContainerAppVO() {
        return containerAppVO;
    }

    public ContainerEngagementData getContainerEngagementData() {
        return containerEngagementData;
    }

    public String getDealKey() {
        return dealKey;
    }

    public DynamicRequestData getDynamicRequestData() {
        return dynamicRequestData;
    }

    public FilterSearchData getFilterSearchData() {
        return filterSearchData;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getListingId() {
        return listingId;
    }

    public String getListingType() {
        return listingType;
    }

    /**
     * Returns the live map, not a copy. Putting entries into the result changes this object's
     * notification data.
     */
    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ProductBasicData getProductBasicData() {
        return productBasicData;
    }

    public String getProductDetailFlowType() {
        return productDetailFlowType;
    }

    public Long getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public String getSc() {
        return sc;
    }

    public int getSelectedTabCount() {
        return selectedTabCount;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This boolean uses the is/set pair isSimilarFlow and setSimilarFlow, so bean-style
     * introspection sees a property named similarFlow, not isSimilarFlow.
     */
    public boolean isSimilarFlow() {
        return isSimilarFlow;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setComboCartButtonType(String comboCartButtonType) {
        this.comboCartButtonType = comboCartButtonType;
    }

    public void setContainerAppVO(ContainerAppVO containerAppVO) {
        this.containerAppVO = containerAppVO;
    }

    public void setContainerEngagementData(ContainerEngagementData containerEngagementData) {
        this.containerEngagementData = containerEngagementData;
    }

    public void setDealKey(String dealKey) {
        this.dealKey = dealKey;
    }

    public void setDynamicRequestData(DynamicRequestData dynamicRequestData) {
        this.dynamicRequestData = dynamicRequestData;
    }

    public void setFilterSearchData(FilterSearchData filterSearchData) {
        this.filterSearchData = filterSearchData;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setListingId(Long listingId) {
        this.listingId = listingId;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    /**
     * Replaces the map reference with the caller's own map, which is now shared, so later edits to
     * it show here.
     */
    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProductBasicData(ProductBasicData productBasicData) {
        this.productBasicData = productBasicData;
    }

    public void setProductDetailFlowType(String productDetailFlowType) {
        this.productDetailFlowType = productDetailFlowType;
    }

    public void setProductSubCategoryId(Long productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setSelectedTabCount(int selectedTabCount) {
        this.selectedTabCount = selectedTabCount;
    }

    public void setSimilarFlow(boolean isSimilarFlow) {
        this.isSimilarFlow = isSimilarFlow;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
