/*
 * Describes one button: its text and upperText, type, a String icon and an int image, an optional
 * price, sharing data, popup text, and the disabled and show-popup flags. Each getter returns the
 * stored value unchanged.
 */
package com.zalrorel.model;

public class ButtonData {
    private String buttonChangePopupText;
    private String icon;
    /**
     * An int kept separately from the String icon, and 0 when never set.
     */
    private int image;
    /**
     * Primitive booleans, read through getIsDisabled and getShowPopup, so both default to false.
     */
    private boolean isDisabled;
    /**
     * Boxed Integer, so a button with no price returns null from getPrice(), and unboxing that
     * throws NullPointerException.
     */
    private Integer price;
    private SharingData sharingData;
    private boolean showPopup;
    private String text;
    private String type;
    private String upperText;

    public String getButtonChangePopupText() {
        return buttonChangePopupText;
    }

    public String getIcon() {
        return icon;
    }

    public int getImage() {
        return image;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public Integer getPrice() {
        return price;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    public boolean getShowPopup() {
        return showPopup;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUpperText() {
        return upperText;
    }

    public void setButtonChangePopupText(String buttonChangePopupText) {
        this.buttonChangePopupText = buttonChangePopupText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }
}
