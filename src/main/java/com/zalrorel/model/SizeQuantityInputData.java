package com.zalrorel.model;

public class SizeQuantityInputData {

    private Integer quantity;
    private String size;

    public Integer getQuantity() {
        return quantity;
    }

    public String getSize() {
        return size;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
