/*
 * Describes one onboarding item by an id, a name and an int image value, set through the
 * constructor or the setters.
 */
package com.zalrorel.model;

public class OnboardingItemData {

    public OnboardingItemData(int itemId, String itemName, int imgResID) {
        this.itemId = itemId;
        ItemName = itemName;
        this.imgResID = imgResID;
    }

    public int getImgResID() {
        return imgResID;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setImgResID(int imgResID) {
        this.imgResID = imgResID;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    private int itemId;
    /**
     * The field name is capitalised, so the constructor and setItemName assign it without this;
     * that works because their parameter is spelled itemName.
     */
    private String ItemName;
    private int imgResID;

}
