/*
 * Summarises one order group for a history list, holding labels, status, progress and product data
 * as a mutable bean with no logic beyond get and set. It is the element type of OrderHistoryList.
 * Only productOrderDataList has a starting value, an empty ArrayList; every other object field
 * starts null, and every value is stored and returned by reference as given.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderGroupBasicData {

    private String customerName;
    private DateColorData dateColorData;
    private String groupLabel;
    /**
     * Boxed, so null means no group price; unboxing it while null throws NullPointerException.
     */
    private Integer groupPrice;
    /**
     * The map is stored by reference, so changes the caller makes afterwards are visible here.
     */
    private Map<String, String> notificationData;
    private OrderDetailSharingContent orderDetailSharingContent;
    private String orderGroupNo;
    private OrderLabelData orderLabelData;
    private String orderNo;
    private OrderProgressBarData orderProgressBarData;
    private OrderStatusData orderStatusData;
    private OrderStatusJourneyData orderStatusJourneyData;
    /**
     * The status label text is held apart from orderStatusData; nothing keeps the two consistent.
     */
    private String orderStatusLabel;
    private String orderType;
    /**
     * The ordered-on date is raw text with no parsing or format check.
     */
    private String orderedOn;
    /**
     * The single productOrderData and the list below are set independently; the single value is
     * not taken from the list.
     */
    private ProductOrderData productOrderData;
    /**
     * Starts as an empty list so a fresh object returns a non-null list, and a caller can add to
     * it directly because the getter hands out this same list; setProductOrderDataList replaces it
     * and accepts null, after which the getter returns null.
     */
    private List<ProductOrderData> productOrderDataList = new ArrayList<>();

    public String getCustomerName() {
        return customerName;
    }

    public DateColorData getDateColorData() {
        return dateColorData;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public OrderDetailSharingContent getOrderDetailSharingContent() {
        return orderDetailSharingContent;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public OrderLabelData getOrderLabelData() {
        return orderLabelData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderProgressBarData getOrderProgressBarData() {
        return orderProgressBarData;
    }

    public OrderStatusData getOrderStatusData() {
        return orderStatusData;
    }

    public OrderStatusJourneyData getOrderStatusJourneyData() {
        return orderStatusJourneyData;
    }

    public String getOrderStatusLabel() {
        return orderStatusLabel;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderedOn() {
        return orderedOn;
    }

    public ProductOrderData getProductOrderData() {
        return productOrderData;
    }

    /**
     * Returns the live list, not a copy; adding or removing items changes this object.
     */
    public List<ProductOrderData> getProductOrderDataList() {
        return productOrderDataList;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDateColorData(DateColorData dateColorData) {
        this.dateColorData = dateColorData;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setOrderDetailSharingContent(OrderDetailSharingContent orderDetailSharingContent) {
        this.orderDetailSharingContent = orderDetailSharingContent;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderLabelData(OrderLabelData orderLabelData) {
        this.orderLabelData = orderLabelData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderProgressBarData(OrderProgressBarData orderProgressBarData) {
        this.orderProgressBarData = orderProgressBarData;
    }

    public void setOrderStatusData(OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }

    public void setOrderStatusJourneyData(OrderStatusJourneyData orderStatusJourneyData) {
        this.orderStatusJourneyData = orderStatusJourneyData;
    }

    public void setOrderStatusLabel(String orderStatusLabel) {
        this.orderStatusLabel = orderStatusLabel;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderedOn(String orderedOn) {
        this.orderedOn = orderedOn;
    }

    public void setProductOrderData(ProductOrderData productOrderData) {
        this.productOrderData = productOrderData;
    }

    public void setProductOrderDataList(List<ProductOrderData> productOrderDataList) {
        this.productOrderDataList = productOrderDataList;
    }
}
