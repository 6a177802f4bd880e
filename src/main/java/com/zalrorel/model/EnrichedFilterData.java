/*
 * Holds the filter choices offered for a listing: color names with their richer ColorData entries,
 * price ranges, a min and max price, sizes, and two separate FilterOptionData groups. It has no
 * logic of its own, and each setter stores the given reference as is.
 */
package com.zalrorel.model;

import java.util.List;

public class EnrichedFilterData {
    /**
     * Plain color names, kept separately from colorDataList, and nothing here keeps the two lists
     * in step.
     */
    private List<String> colors;
    private List<ColorData> colorDataList;
    private List<PriceRange> priceRanges;
    /**
     * Boxed Integer, so null means no bound was given; nothing checks that minPrice does not
     * exceed maxPrice.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private List<String> sizes;

    /**
     * First of two option groups, each carrying its own label, request key and item list.
     */
    private FilterOptionData firstFilterOptionData;
    private FilterOptionData secondFilterOptionData;

    public List<ColorData> getColorDataList() {
        return colorDataList;
    }

    public List<String> getColors() {
        return colors;
    }

    public FilterOptionData getFirstFilterOptionData() {
        return firstFilterOptionData;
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

    public FilterOptionData getSecondFilterOptionData() {
        return secondFilterOptionData;
    }

    public List<String> getSizes() {
        return sizes;
    }

    /**
     * Stores the caller's list itself, so later changes made through the caller's reference show
     * up here too.
     */
    public void setColorDataList(List<ColorData> colorDataList) {
        this.colorDataList = colorDataList;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setFirstFilterOptionData(FilterOptionData firstFilterOptionData) {
        this.firstFilterOptionData = firstFilterOptionData;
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

    public void setSecondFilterOptionData(FilterOptionData secondFilterOptionData) {
        this.secondFilterOptionData = secondFilterOptionData;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

}
