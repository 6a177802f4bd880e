/*
 * Describes one category: its ids, texts, icon URLs, listing and next-action type strings, and a
 * list of ChildCategory entries, which together form a two-level tree. There is no logic beyond
 * getters and setters.
 */
package com.zalrorel.model;

import java.util.ArrayList;

public class CategoryData {
    private String categoryDisplayText;
    private String categoryIconURL;
    /**
     * categoryId and parentCategoryId are Long here, but ChildCategory stores its parentCategoryId
     * as a String. Matching a child to this parent therefore needs a conversion such as
     * String.valueOf(categoryId).
     */
    private Long categoryId;
    /**
     * Explicitly null until setChildCategories runs, so a category with no children reads null
     * rather than an empty list. Callers that iterate it must check first.
     */
    private ArrayList<ChildCategory> childCategories = null;
    private String listingType;
    private String nextActionType;
    private Long parentCategoryId;
    private String rapidIconURL;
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

    /**
     * Returns the stored list itself, so adding to it changes this category's children.
     */
    public ArrayList<ChildCategory> getChildCategories() {
        return this.childCategories;
    }

    public String getListingType() {
        return this.listingType;
    }

    public String getNextActionType() {
        return this.nextActionType;
    }

    public Long getParentCategoryId() {
        return this.parentCategoryId;
    }

    public String getRapidIconURL() {
        return this.rapidIconURL;
    }

    public String getTitle() {
        return this.title;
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

    public void setChildCategories(ArrayList<ChildCategory> childCategories) {
        this.childCategories = childCategories;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public void setNextActionType(String nextActionType) {
        this.nextActionType = nextActionType;
    }

    public void setParentCategoryId(Long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setRapidIconURL(String rapidIconURL) {
        this.rapidIconURL = rapidIconURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
