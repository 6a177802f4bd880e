package com.zalrorel.model;

public class OrderTypeRequestData {

    /**
     * Primitive int, so an unset offset reads as 0, not null; orderType stays null until set.
     */
    private int offset;

    private String orderType;

    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @return the orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @param orderType the orderType to set
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

}
