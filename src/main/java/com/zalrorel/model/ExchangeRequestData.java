/*
 * Identifies one product article inside one order by order number and article id.
 */
package com.zalrorel.model;

public class ExchangeRequestData {
    private String orderNumber;
    private Long productArticleId;

    public String getOrderNumber() {
        return orderNumber;
    }

    public Long getProductArticleId() {
        return productArticleId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProductArticleId(Long productArticleId) {
        this.productArticleId = productArticleId;
    }

}
