/*
 * Holds the identifiers and notification data sent to ask for an order's details, as a plain bean
 * whose setters store values unchecked; either number may be null.
 */
package com.zalrorel.model;

import java.util.Map;

public class OrderDetailRequest {

    /**
     * Held by reference, not copied.
     */
    private Map<String, String> notificationData;
    private String orderGroupNo;
    private String orderNo;

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
