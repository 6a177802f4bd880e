/*
 * Holds one product line of an order for display as a plain mutable bean: each field is written
 * only by its setter and read back unchanged by its getter, with no validation, defaults or
 * derived values. Nested status, date-colour, sharing and product objects are kept as references,
 * so a caller that changes one after setting it changes what this object returns.
 */
package com.zalrorel.model;

import java.util.Map;

public class OrderBasicDataAtProductLevel {

    private String cartFlowType;
    private DateColorData dateColorData;
    /**
     * Dates stay as raw strings; nothing here parses or checks their format, so whatever text the
     * setter receives is returned as is.
     */
    private String expectedDeliveryDate;
    /**
     * Boxed so that null can mean no group price; a caller unboxing it to int while it is null
     * gets a NullPointerException.
     */
    private Integer groupPrice;
    /**
     * The setter stores the caller's map itself, not a copy, so later edits to that map show
     * through getNotificationData.
     */
    private Map<String, String> notificationData;
    private String orderDate;
    private OrderDetailSharingContent orderDetailSharingContent;
    private String orderGroupId;
    private String orderNo;
    private OrderStatusData orderStatusData;
    private ProductOrderData productOrderData;

    public String getCartFlowType() {
        return cartFlowType;
    }

    public DateColorData getDateColorData() {
        return dateColorData;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderDetailSharingContent getOrderDetailSharingContent() {
        return orderDetailSharingContent;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderStatusData getOrderStatusData() {
        return orderStatusData;
    }

    public ProductOrderData getProductOrderData() {
        return productOrderData;
    }

    public void setCartFlowType(String cartFlowType) {
        this.cartFlowType = cartFlowType;
    }

    public void setDateColorData(DateColorData dateColorData) {
        this.dateColorData = dateColorData;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDetailSharingContent(OrderDetailSharingContent orderDetailSharingContent) {
        this.orderDetailSharingContent = orderDetailSharingContent;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatusData(OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }

    public void setProductOrderData(ProductOrderData productOrderData) {
        this.productOrderData = productOrderData;
    }
}
