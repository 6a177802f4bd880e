package com.zalrorel.model;

public class CartUpdateRequest {

    private Long cartId;
    private Long productId;
    private int quantity;
    private String size;

    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
