/*
 * Holds the full detail of an order group for display: its products, status history, payment,
 * shipping, wallet and price figures, as a mutable bean. Getters return exactly what setters
 * stored and no field is computed from another, so totals such as orderAmount are not checked
 * against totalProductPrice, shippingFee or codCharge here. orderStatusJourneyDataList and
 * youSaved are public, so they can be changed without their setters, and productOrderDataList
 * starts null rather than empty.
 */
package com.zalrorel.model;

import java.util.List;

public class OrderGroupDetailData {

    private String actionStatus;
    private String actionStatusMessage;
    /**
     * Boxed, so null is possible, unlike the primitive orderAmount and walletMoney which read 0.0
     * until set.
     */
    private Double cancellationRefundAmount;
    private String cancellationRefundStatus;
    /**
     * The cart flow type is a free string; no set of allowed values is enforced here.
     */
    private String cartFlowType;
    /**
     * Money fields mix Integer and Double: codCharge, groupPrice, totalMrp and totalProductPrice
     * are whole numbers, while shippingFee and the refund amount are Double; unboxing any of them
     * while null throws NullPointerException.
     */
    private Integer codCharge;
    private DateColorData dateColorData;
    private String declineMessage;
    /**
     * Delivered and order dates are raw strings with no parsing or ordering check.
     */
    private String deliveredDate;
    private String groupLabel;
    private Integer groupPrice;
    /**
     * Info text, decline message and action status message are plain strings that may be null.
     */
    private String infoText;
    /**
     * The boolean accessors are named isConfirmationPending and setConfirmationPending, dropping
     * the is in the setter while the field keeps it.
     */
    private boolean isConfirmationPending;
    /**
     * Primitive double with double accessors, so it reads 0.0 until set and cannot be null.
     */
    private double orderAmount;
    private String orderDate;
    private OrderDetailSharingContent orderDetailSharingContent;
    private String orderGroupNo;
    private String orderNo;
    /**
     * The single status is stored apart from orderStatusList; nothing keeps them consistent, and
     * the same holds for orderStatusJourneyData and its list.
     */
    private OrderStatusData orderStatus;
    private OrderStatusJourneyData orderStatusJourneyData;
    /**
     * Public with accessors too, so direct field writes bypass the setter, and any caller sharing
     * the list sees its changes.
     */
    public List<OrderStatusJourneyData> orderStatusJourneyDataList;
    private List<OrderStatusData> orderStatusList;
    /**
     * Payment medium is a free string, not checked against any list of values.
     */
    private String paymentMedium;
    /**
     * No starting value, so the getter returns null until setProductOrderDataList is called; the
     * list is stored and returned by reference, not copied.
     */
    private List<ProductOrderData> productOrderDataList;
    private String shippingAddress;
    /**
     * Boxed Double, so null is distinct from a zero shipping fee.
     */
    private Double shippingFee;
    /**
     * The flag is stored separately from walletMessage and walletMoney; nothing here derives it
     * from either.
     */
    private boolean shouldDisplayWalletMessage;
    private Integer totalMrp;
    private Integer totalProductPrice;
    /**
     * Primitive int, 0 until set; not derived from the size of productOrderDataList.
     */
    private int totalQty;
    private String trackingNumber;
    private String walletMessage;
    /**
     * Stored only; nothing here subtracts it from orderAmount or checks that it is not negative.
     */
    private double walletMoney;
    /**
     * Public and boxed, so it may be null and may be assigned without setYouSaved; it is not
     * computed from totalMrp and totalProductPrice here.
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

    public String getCartFlowType() {
        return cartFlowType;
    }

    public Integer getCodCharge() {
        return codCharge;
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

    public String getGroupLabel() {
        return groupLabel;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public String getInfoText() {
        return infoText;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderDetailSharingContent getOrderDetailSharingContent() {
        return orderDetailSharingContent;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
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

    public List<ProductOrderData> getProductOrderDataList() {
        return productOrderDataList;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public Double getShippingFee() {
        return shippingFee;
    }

    public boolean getShouldDisplayWalletMessage() {
        return shouldDisplayWalletMessage;
    }

    public Integer getTotalMrp() {
        return totalMrp;
    }

    public Integer getTotalProductPrice() {
        return totalProductPrice;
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

    public double getWalletMoney() {
        return walletMoney;
    }

    public Integer getYouSaved() {
        return youSaved;
    }

    public boolean isConfirmationPending() {
        return isConfirmationPending;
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

    public void setCartFlowType(String cartFlowType) {
        this.cartFlowType = cartFlowType;
    }

    public void setCodCharge(Integer codCharge) {
        this.codCharge = codCharge;
    }

    public void setConfirmationPending(boolean isConfirmationPending) {
        this.isConfirmationPending = isConfirmationPending;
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

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDetailSharingContent(OrderDetailSharingContent orderDetailSharingContent) {
        this.orderDetailSharingContent = orderDetailSharingContent;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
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

    public void setProductOrderDataList(List<ProductOrderData> productOrderDataList) {
        this.productOrderDataList = productOrderDataList;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingFee(Double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShouldDisplayWalletMessage(boolean shouldDisplayWalletMessage) {
        this.shouldDisplayWalletMessage = shouldDisplayWalletMessage;
    }

    public void setTotalMrp(Integer totalMrp) {
        this.totalMrp = totalMrp;
    }

    public void setTotalProductPrice(Integer totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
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

    public void setWalletMoney(double walletMoney) {
        this.walletMoney = walletMoney;
    }

    public void setYouSaved(Integer youSaved) {
        this.youSaved = youSaved;
    }
}
