/*
 * Describes one child category entry: ids, texts, an icon URL, listing and next-action types, and
 * a selection flag, held in mutable fields with plain accessors.
 */
package com.zalrorel.model;

public class ChildCategory {
    private String categoryDisplayText;
    private String categoryIconURL;
    private Long categoryId;
    private boolean isSelected;
    private String listingType;
    private String nextActionType;
    /**
     * This is a String, unlike the Long categoryId beside it and the Long parentCategoryId in
     * CategoryData. Comparisons against numeric ids need a parse or String.valueOf: for example,
     * "42" does not equal Long 42 under equals.
     */
    private String parentCategoryId;
    private String title;

    public String getCategoryDisplayText() {
        return this.categoryDisplayText;
    }

    public String getCategoryIconURL() {
        return this.categoryIconURL;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public String getListingType() {
        return this.listingType;
    }

    public String getNextActionType() {
        return this.nextActionType;
    }

    public String getParentCategoryId() {
        return this.parentCategoryId;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Because the getter is isSelected and the setter is setSelected, JavaBeans-style tools treat
     * the property as selected, not isSelected.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCategoryDisplayText(String categoryDisplayText) {
        this.categoryDisplayText = categoryDisplayText;
    }

    public void setCategoryIconURL(String categoryIconURL) {
        this.categoryIconURL = categoryIconURL;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public void setNextActionType(String nextActionType) {
        this.nextActionType = nextActionType;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
