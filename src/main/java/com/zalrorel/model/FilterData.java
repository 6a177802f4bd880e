/*
 * Holds filter values for a listing: colors with their ColorData, price ranges, min and max price,
 * sub-category types and sizes. It is a plain holder with no logic.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class FilterData {
    /**
     * Declared as ArrayList rather than List, so setColors, setSizes and setSubCategoryType accept
     * only ArrayList instances.
     */
    private ArrayList<String> colors;
    private List<ColorData> colorDataList;
    private List<PriceRange> priceRanges;
    /**
     * Boxed Integer, so null means unset; nothing checks that minPrice does not exceed maxPrice.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private ArrayList<String> subCategoryType;
    private ArrayList<String> sizes;

    public List<ColorData> getColorDataList() {
        return colorDataList;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public List<PriceRange> getPriceRanges() {
        return priceRanges;
    }

    public ArrayList<String> getSizes() {
        return sizes;
    }

    public ArrayList<String> getSubCategoryType() {
        return subCategoryType;
    }

    public void setColorDataList(List<ColorData> colorDataList) {
        this.colorDataList = colorDataList;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceRanges(List<PriceRange> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setSubCategoryType(ArrayList<String> subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

}
