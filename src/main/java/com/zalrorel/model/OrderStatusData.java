/*
 * Plain mutable holder for one order status entry: a display text, a status name kept as a free
 * string, an achieved flag and a Long timestamp, each read and written through its own getter and
 * setter with no checks.
 */
package com.zalrorel.model;

public class OrderStatusData {

    private String  displayableValue;
    private boolean isAchieved;
    private String  orderStatusEnum;
    private Long    statusAchievedDateTime;

    /**
     * Leaves every field at its Java default, so both strings and the timestamp stay null and
     * isAchieved stays false until a setter runs.
     */
    public OrderStatusData() {

    }

    /**
     * @return the displayableValue
     */
    public String getDisplayableValue() {
        return displayableValue;
    }

    public boolean getIsAchieved() {
        return isAchieved;
    }

    /**
     * @return the orderStatusEnum
     */
    public String getOrderStatusEnum() {
        return orderStatusEnum;
    }

    public Long getStatusAchievedDateTime() {
        return statusAchievedDateTime;
    }

    /**
     * @param displayableValue the displayableValue to set
     */
    public void setDisplayableValue(String displayableValue) {
        this.displayableValue = displayableValue;
    }

    public void setIsAchieved(boolean isAchieved) {
        this.isAchieved = isAchieved;
    }

    /**
     * @param orderStatusEnum the orderStatusEnum to set
     */
    public void setOrderStatusEnum(String orderStatusEnum) {
        this.orderStatusEnum = orderStatusEnum;
    }

    public void setStatusAchievedDateTime(Long statusAchievedDateTime) {
        this.statusAchievedDateTime = statusAchievedDateTime;
    }
}
