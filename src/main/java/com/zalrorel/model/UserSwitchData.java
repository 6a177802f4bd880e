/*
 * Groups a UserData with a cart count, a DynamicTextComponent, ImageOverlayData, SharingData and
 * an HTML text string. Each field is null until set, and references are stored and returned
 * without copying.
 */
package com.zalrorel.model;

public class UserSwitchData {

    /**
     * A boxed Integer, so it stays null until set, and unboxing it to an int before then throws
     * NullPointerException.
     */
    private Integer cartCount;
    private UserData userData;
    private DynamicTextComponent dynamicTextComponent;
    private ImageOverlayData imageOverLayData;
    private SharingData sharingData;
    /**
     * Stored as a raw string. Nothing here escapes or parses the HTML.
     */
    private String homePageCoinsStripeHtmlText;


    public Integer getCartCount() {
        return cartCount;
    }

    public DynamicTextComponent getDynamicTextComponent() {
        return dynamicTextComponent;
    }

    public String getHomePageCoinsStripeHtmlText() {
        return homePageCoinsStripeHtmlText;
    }

    public ImageOverlayData getImageOverLayData() {
        return imageOverLayData;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    /**
     * Returns the stored UserData itself, so changes made through it are seen by every holder of
     * this object.
     */
    public UserData getUserData() {
        return userData;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public void setDynamicTextComponent(DynamicTextComponent dynamicTextComponent) {
        this.dynamicTextComponent = dynamicTextComponent;
    }

    public void setHomePageCoinsStripeHtmlText(String homePageCoinsStripeHtmlText) {
        this.homePageCoinsStripeHtmlText = homePageCoinsStripeHtmlText;
    }

    public void setImageOverLayData(ImageOverlayData imageOverLayData) {
        this.imageOverLayData = imageOverLayData;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
