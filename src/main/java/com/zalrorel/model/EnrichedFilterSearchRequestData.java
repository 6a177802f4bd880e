/*
 * Carries the filter values chosen for a search request, plus a free-form string map of extra
 * request data. Unlike EnrichedFilterData, its price ranges are plain strings rather than
 * PriceRange objects.
 */
package com.zalrorel.model;

import java.util.List;
import java.util.Map;

public class EnrichedFilterSearchRequestData {
    private List<String> colors;
    private Integer maxPrice;
    private Integer minPrice;
    /**
     * Strings, not PriceRange objects, so any mapping from the PriceRange list to these values
     * happens outside this class.
     */
    private List<String> priceRanges;
    /**
     * String-to-string pairs with no fixed keys here; callers decide what they put in.
     */
    private Map<String, String> requestData;
    private List<String> sizes;

    public List<String> getColors() {
        return colors;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public List<String> getPriceRanges() {
        return priceRanges;
    }

    public Map<String, String> getRequestData() {
        return requestData;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceRanges(List<String> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

}
