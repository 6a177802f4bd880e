/*
 * Carries the values needed for a redirect: an int fragmentName, a mobile number, a product id, an
 * untyped data payload, push notification data, a cart checkout response and two combo flags. It
 * implements Serializable, so it can go through Java serialization. That works only if the objects
 * held in data, notificationPushData and cartCheckoutResponseData are themselves serializable at
 * runtime; otherwise writing throws NotSerializableException.
 */
package com.zalrorel.model;

import java.io.Serializable;

public class UserRedirectionData implements Serializable {

    /**
     * Typed as Object, so readers must cast to whatever type was stored, and a wrong cast throws
     * ClassCastException when it is read.
     */
    private Object data;
    /**
     * Held as an int that reads 0 until set.
     */
    private int fragmentName;
    private String mobileNumber;
    private String productId;
    private NotificationPushData notificationPushData;
    private CartCheckoutResponseData cartCheckoutResponseData;
    /**
     * The two combo flags are independent. Both start false, and setting one never changes the
     * other.
     */
    private boolean isComboFlow;
    private boolean isComboProductFlow;

    public CartCheckoutResponseData getCartCheckoutResponseData() {
        return cartCheckoutResponseData;
    }

    public Object getData() {
        return data;
    }

    public int getFragmentName() {
        return fragmentName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public NotificationPushData getNotificationPushData() {
        return notificationPushData;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isComboFlow() {
        return isComboFlow;
    }

    public boolean isComboProductFlow() {
        return isComboProductFlow;
    }

    public void setCartCheckoutResponseData(CartCheckoutResponseData cartCheckoutResponseData) {
        this.cartCheckoutResponseData = cartCheckoutResponseData;
    }

    public void setComboFlow(boolean comboFlow) {
        isComboFlow = comboFlow;
    }

    public void setComboProductFlow(boolean comboProductFlow) {
        isComboProductFlow = comboProductFlow;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFragmentName(int fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNotificationPushData(NotificationPushData notificationPushData) {
        this.notificationPushData = notificationPushData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
