package com.zalrorel.model;

/**
 * The order statuses the server sends by name in OrderStatusData.orderStatusEnum, each with the
 * label shown under the progress bar.
 */
public enum OrderStatusEnumData {
    PLACED("Order Placed"),
    SHIPPED("Shipped"),
    OUT_FOR_DELIVERY("Out For Delivery"),
    DELIVERED("Delivered"),
    CANCELLED("Cancelled"),
    RETURN_REQUESTED("Return Requested"),
    RETURNED("Returned"),
    EXCHANGE_REQUESTED("Exchange Requested");

    private final String status;

    OrderStatusEnumData(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
