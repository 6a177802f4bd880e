/*
 * Lists the free products in a cart together with one message about them.
 */
package com.zalrorel.model;

import java.util.List;

public class FreeProductCartData {
    /**
     * Stored by reference, and null until set.
     */
    private List<ProductBasicData> freeProductsInCart;
    private String infoMessage;

    public List<ProductBasicData> getFreeProductsInCart() {
        return freeProductsInCart;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setFreeProductsInCart(List<ProductBasicData> freeProductsInCart) {
        this.freeProductsInCart = freeProductsInCart;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

}
