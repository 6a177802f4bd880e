/*
 * Holds filter values as sent for a search: colors, price range strings, a min and max price,
 * sub-categories, sub-category types and sizes. It also carries the display text for the price
 * range of free products. It has no logic.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class FilterSearchData {
    private List<String> colors;
    /**
     * Declared as ArrayList, so setPriceRanges accepts only ArrayList, while the other lists take
     * any List.
     */
    private ArrayList<String> priceRanges;
    /**
     * A separate display string, not derived from priceRanges here.
     */
    private String freeProductPriceRangeDisplayText;
    /**
     * Boxed, so null means no bound; no ordering check against maxPrice.
     */
    private Integer minPrice;
    private Integer maxPrice;
    /**
     * Kept apart from subCategoryTypes; nothing here links the two lists.
     */
    private List<String> subCategoryList;
    private List<String> subCategoryTypes;
    private List<String> sizes;

    public List<String> getColors() {
        return colors;
    }

    public String getFreeProductPriceRangeDisplayText() {
        return freeProductPriceRangeDisplayText;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public ArrayList<String> getPriceRanges() {
        return priceRanges;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public List<String> getSubCategoryList() {
        return subCategoryList;
    }

    public List<String> getSubCategoryTypes() {
        return subCategoryTypes;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setFreeProductPriceRangeDisplayText(String freeProductPriceRangeDisplayText) {
        this.freeProductPriceRangeDisplayText = freeProductPriceRangeDisplayText;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceRanges(ArrayList<String> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    public void setSubCategoryList(List<String> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public void setSubCategoryTypes(List<String> subCategoryTypes) {
        this.subCategoryTypes = subCategoryTypes;
    }

}
