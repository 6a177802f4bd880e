/*
 * Wraps the list of order group summaries for an order history, stored and returned by reference;
 * the list is null until its setter is called.
 */
package com.zalrorel.model;

import java.util.List;

public class OrderHistoryList {
    private List<OrderGroupBasicData> orderGroupBasicDataList;

    public List<OrderGroupBasicData> getOrderGroupBasicDataList() {
        return orderGroupBasicDataList;
    }

    public void setOrderGroupBasicDataList(List<OrderGroupBasicData> orderGroupBasicDataList) {
        this.orderGroupBasicDataList = orderGroupBasicDataList;
    }
}
