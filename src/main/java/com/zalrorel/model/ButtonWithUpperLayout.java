/*
 * Holds the strings for a button and the layout above it: the button text and type, a cart button
 * type, and an upper icon and upper text. All five are independent strings with plain accessors
 * and no validation, so an unset one is null.
 */
package com.zalrorel.model;

public class ButtonWithUpperLayout {
    private String buttonText;
    private String buttonType;
    /**
     * Stored apart from buttonType, and nothing here keeps the two in step.
     */
    private String cartButtonType;
    private String upperButtonIcon;
    private String upperButtonText;

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getCartButtonType() {
        return cartButtonType;
    }

    public String getUpperButtonIcon() {
        return upperButtonIcon;
    }

    public String getUpperButtonText() {
        return upperButtonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setCartButtonType(String cartButtonType) {
        this.cartButtonType = cartButtonType;
    }

    public void setUpperButtonIcon(String upperButtonIcon) {
        this.upperButtonIcon = upperButtonIcon;
    }

    public void setUpperButtonText(String upperButtonText) {
        this.upperButtonText = upperButtonText;
    }
}
