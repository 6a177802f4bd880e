/*
 * Bundles four pieces tied to one return submission: the order group details, the product order,
 * and the group-level and order-level return responses. The setters store the given objects by
 * reference, and nothing here links them to one another. Keeping the four consistent is therefore
 * up to the caller, and any part that is never set reads as null.
 */
package com.zalrorel.model;

public class ReturnSubmitData {
    private OrderGroupDetailData orderGroupDetailData;
    private ProductOrderData productOrderData;
    private ReturnOrderGroupResponse returnOrderGroupResponse;
    private ReturnOrderResponse returnOrderResponse;

    public OrderGroupDetailData getOrderGroupDetailData() {
        return orderGroupDetailData;
    }

    public ProductOrderData getProductOrderData() {
        return productOrderData;
    }

    public ReturnOrderGroupResponse getReturnOrderGroupResponse() {
        return returnOrderGroupResponse;
    }

    public ReturnOrderResponse getReturnOrderResponse() {
        return returnOrderResponse;
    }

    public void setOrderGroupDetailData(OrderGroupDetailData orderGroupDetailData) {
        this.orderGroupDetailData = orderGroupDetailData;
    }

    public void setProductOrderData(ProductOrderData productOrderData) {
        this.productOrderData = productOrderData;
    }

    public void setReturnOrderGroupResponse(ReturnOrderGroupResponse returnOrderGroupResponse) {
        this.returnOrderGroupResponse = returnOrderGroupResponse;
    }

    public void setReturnOrderResponse(ReturnOrderResponse returnOrderResponse) {
        this.returnOrderResponse = returnOrderResponse;
    }
}
