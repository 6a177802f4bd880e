/*
 * Groups what an exchange request sends: the order number, the address to use, the chosen product
 * size and quantity, and the reason. It is a plain holder with no validation.
 */
package com.zalrorel.model;

public class ExchangeOrderRequest {
    /**
     * Boxed, so null means no address was chosen; nothing here checks it.
     */
    private Long addressId;
    private String orderNumber;
    private ProductSizeQuantityInputData productSizeQuantityInputData;
    private ReasonData reasonData;

    public Long getAddressId() {
        return addressId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ProductSizeQuantityInputData getProductSizeQuantityInputData() {
        return productSizeQuantityInputData;
    }

    public ReasonData getReasonData() {
        return reasonData;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProductSizeQuantityInputData(ProductSizeQuantityInputData productSizeQuantityInputData) {
        this.productSizeQuantityInputData = productSizeQuantityInputData;
    }

    public void setReasonData(ReasonData reasonData) {
        this.reasonData = reasonData;
    }

}
