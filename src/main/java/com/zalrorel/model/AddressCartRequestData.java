/*
 * Pairs an address id with a cart id as primitive longs, so both read 0 rather than null until
 * set.
 */
package com.zalrorel.model;

public class AddressCartRequestData {
    private long addressId;
    private long cartId;

    public long getAddressId() {
        return addressId;
    }

    public long getCartId() {
        return cartId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }
}
