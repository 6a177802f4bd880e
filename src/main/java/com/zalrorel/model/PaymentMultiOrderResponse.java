package com.zalrorel.model;

import java.util.List;

/**
 * No constructor is declared; reference fields start null and the numeric primitives start at
 * zero.
 */
public class PaymentMultiOrderResponse {

    /**
     * cartCount and totalQty are primitive ints, so an unset count reads as 0; nothing here checks
     * that they agree with the size of orderDataAtProductLevelList.
     */
    private int cartCount;

    /**
     * codCharge and groupPrice are boxed Integers and can be null, so unboxing them without a
     * check throws NullPointerException.
     */
    private Integer codCharge;

    private String confirmationMessage;
    private DateColorData dateColorData;

    private Integer groupPrice;

    /**
     * orderAmount and walletMoney are primitive doubles, 0.0 when unset, and carry binary
     * floating-point rounding.
     */
    private double orderAmount;

    /**
     * Both lists are stored and returned by reference, never copied, so edits made through either
     * side are shared; they are null until set.
     */
    private List<OrderDataAtProductLevel> orderDataAtProductLevelList;

    /**
     * The order date is a preformatted string; nothing here parses it.
     */
    private String orderDate;

    private String orderNumber;

    private List<OrderStatusData> orderStatusList;

    private String paymentMedium;

    private String sharingBanner;

    private String shippingAddress;

    private int totalQty;

    private double walletMoney;

    /**
     * @return the cartCount
     */
    public int getCartCount() {
        return cartCount;
    }

    /**
     * @return the codCharge
     */
    public Integer getCodCharge() {
        return codCharge;
    }

    /**
     * @return the confirmationMessage
     */
    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public DateColorData getDateColorData() {
        return dateColorData;
    }

    /**
     * @return the groupPrice
     */
    public Integer getGroupPrice() {
        return groupPrice;
    }

    /**
     * @return the orderAmount
     */
    public double getOrderAmount() {
        return orderAmount;
    }

    /**
     * @return the orderDataAtProductLevelList
     */
    public List<OrderDataAtProductLevel> getOrderDataAtProductLevelList() {
        return orderDataAtProductLevelList;
    }

    /**
     * @return the orderDate
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * @return the orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * @return the orderStatusList
     */
    public List<OrderStatusData> getOrderStatusList() {
        return orderStatusList;
    }

    /**
     * @return the paymentMedium
     */
    public String getPaymentMedium() {
        return paymentMedium;
    }

    /**
     * @return the sharingBanner
     */
    public String getSharingBanner() {
        return sharingBanner;
    }

    /**
     * @return the shippingAddress
     */
    public String getShippingAddress() {
        return shippingAddress;
    }

    /**
     * @return the totalQty
     */
    public int getTotalQty() {
        return totalQty;
    }

    /**
     * @return the walletMoney
     */
    public double getWalletMoney() {
        return walletMoney;
    }

    /**
     * @param cartCount the cartCount to set
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * @param codCharge the codCharge to set
     */
    public void setCodCharge(Integer codCharge) {
        this.codCharge = codCharge;
    }

    /**
     * @param confirmationMessage the confirmationMessage to set
     */
    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
    }

    /**
     * @param dateColorData the dateColorData to set
     */
    public void setDateColorData(DateColorData dateColorData) {
        this.dateColorData = dateColorData;
    }

    /**
     * @param groupPrice the groupPrice to set
     */
    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * @param orderAmount the orderAmount to set
     */
    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * @param orderDataAtProductLevelList the orderDataAtProductLevelList to
     *            set
     */
    public void setOrderDataAtProductLevelList(
        List<OrderDataAtProductLevel> orderDataAtProductLevelList) {
        this.orderDataAtProductLevelList = orderDataAtProductLevelList;
    }

    /**
     * @param orderDate the orderDate to set
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * @param orderNumber the orderNumber to set
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @param orderStatusList the orderStatusList to set
     */
    public void setOrderStatusList(List<OrderStatusData> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    /**
     * @param paymentMedium the paymentMedium to set
     */
    public void setPaymentMedium(String paymentMedium) {
        this.paymentMedium = paymentMedium;
    }

    /**
     * @param sharingBanner the sharingBanner to set
     */
    public void setSharingBanner(String sharingBanner) {
        this.sharingBanner = sharingBanner;
    }

    /**
     * @param shippingAddress the shippingAddress to set
     */
    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * @param totalQty the totalQty to set
     */
    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * @param walletMoney the walletMoney to set
     */
    public void setWalletMoney(double walletMoney) {
        this.walletMoney = walletMoney;
    }
}
