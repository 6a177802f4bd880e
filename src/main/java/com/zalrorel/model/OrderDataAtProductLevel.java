/*
 * Carries the full detail of a single product's order for display, as a mutable bean whose getters
 * return exactly what the setters stored. Most fields are private, but orderStatusJourneyDataList
 * and youSaved are also public, so code can change them without the setters. Primitive fields
 * start at 0 or false while boxed and object fields start null, which lets a reader tell an unset
 * refund amount from a zero one but not an unset order amount.
 */
package com.zalrorel.model;

import java.util.List;

public class OrderDataAtProductLevel {
    private String actionStatus;
    private String actionStatusMessage;
    /**
     * Boxed Double, so null is a possible value, unlike the primitive orderAmount.
     */
    private Double cancellationRefundAmount;
    private String cancellationRefundStatus;
    /**
     * Counts default to 0 when never set, so 0 can mean either empty or not filled.
     */
    private int cartCount;
    private DateColorData dateColorData;
    private String declineMessage;
    /**
     * Delivered date and order date are kept as raw text, with no parsing or ordering check
     * between them.
     */
    private String deliveredDate;
    private String infoText;
    /**
     * Its accessors keep the is prefix, getIsEligibleForReturnRequest and
     * setIsEligibleForReturnRequest, so anything matching fields to accessors by name must use
     * that spelling.
     */
    private boolean isEligibleForReturnRequest;
    /**
     * Primitive double, so it reads 0.0 until set even though its getter and setter use Double.
     */
    private double orderAmount;
    private String orderDate;
    private OrderDetailSharingContent orderDetailSharingContent;
    private String orderNo;
    /**
     * The single status and the status list are set independently; nothing here keeps orderStatus
     * in step with orderStatusList.
     */
    private OrderStatusData orderStatus;
    private OrderStatusJourneyData orderStatusJourneyData;
    /**
     * Public as well as having accessors, so assignments straight to the field bypass the setter;
     * the single orderStatusJourneyData is not derived from this list.
     */
    public List<OrderStatusJourneyData> orderStatusJourneyDataList;
    private List<OrderStatusData> orderStatusList;
    private String paymentMedium;
    private ProductOrderData productOrderData;
    /**
     * Address, tracking number and payment medium are plain strings stored without parsing or
     * checks.
     */
    private String shippingAddress;
    /**
     * Stored separately from walletMessage; nothing here ties the flag to whether that message is
     * null or empty.
     */
    private boolean shouldDisplayWalletMessage;
    private int totalQty;
    private String trackingNumber;
    private String walletMessage;
    /**
     * Public and boxed, so it may be null and may be written directly without setYouSaved.
     */
    public Integer youSaved;

    public String getActionStatus() {
        return actionStatus;
    }

    public String getActionStatusMessage() {
        return actionStatusMessage;
    }

    public Double getCancellationRefundAmount() {
        return cancellationRefundAmount;
    }

    public String getCancellationRefundStatus() {
        return cancellationRefundStatus;
    }

    public int getCartCount() {
        return cartCount;
    }

    public DateColorData getDateColorData() {
        return dateColorData;
    }

    public String getDeclineMessage() {
        return declineMessage;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public String getInfoText() {
        return infoText;
    }

    public boolean getIsEligibleForReturnRequest() {
        return isEligibleForReturnRequest;
    }

    /**
     * Autoboxes the primitive field, so it never returns null and returns 0.0 when unset.
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderDetailSharingContent getOrderDetailSharingContent() {
        return orderDetailSharingContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderStatusData getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusJourneyData getOrderStatusJourneyData() {
        return orderStatusJourneyData;
    }

    public List<OrderStatusJourneyData> getOrderStatusJourneyDataList() {
        return orderStatusJourneyDataList;
    }

    public List<OrderStatusData> getOrderStatusList() {
        return orderStatusList;
    }

    public String getPaymentMedium() {
        return paymentMedium;
    }

    public ProductOrderData getProductOrderData() {
        return productOrderData;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public boolean getShouldDisplayWalletMessage() {
        return shouldDisplayWalletMessage;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public Integer getYouSaved() {
        return youSaved;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setActionStatusMessage(String actionStatusMessage) {
        this.actionStatusMessage = actionStatusMessage;
    }

    public void setCancellationRefundAmount(Double cancellationRefundAmount) {
        this.cancellationRefundAmount = cancellationRefundAmount;
    }

    public void setCancellationRefundStatus(String cancellationRefundStatus) {
        this.cancellationRefundStatus = cancellationRefundStatus;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setDateColorData(DateColorData dateColorData) {
        this.dateColorData = dateColorData;
    }

    public void setDeclineMessage(String declineMessage) {
        this.declineMessage = declineMessage;
    }

    public void setDeliveredDate(String deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setIsEligibleForReturnRequest(boolean isEligibleForReturnRequest) {
        this.isEligibleForReturnRequest = isEligibleForReturnRequest;
    }

    /**
     * Unboxes the argument into the primitive field; a null argument throws NullPointerException
     * before anything is stored.
     */
    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDetailSharingContent(OrderDetailSharingContent orderDetailSharingContent) {
        this.orderDetailSharingContent = orderDetailSharingContent;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(OrderStatusData orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusJourneyData(OrderStatusJourneyData orderStatusJourneyData) {
        this.orderStatusJourneyData = orderStatusJourneyData;
    }

    public void setOrderStatusJourneyDataList(List<OrderStatusJourneyData> orderStatusJourneyDataList) {
        this.orderStatusJourneyDataList = orderStatusJourneyDataList;
    }

    public void setOrderStatusList(List<OrderStatusData> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setPaymentMedium(String paymentMedium) {
        this.paymentMedium = paymentMedium;
    }

    public void setProductOrderData(ProductOrderData productOrderData) {
        this.productOrderData = productOrderData;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShouldDisplayWalletMessage(boolean shouldDisplayWalletMessage) {
        this.shouldDisplayWalletMessage = shouldDisplayWalletMessage;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }

    public void setYouSaved(Integer youSaved) {
        this.youSaved = youSaved;
    }
}
