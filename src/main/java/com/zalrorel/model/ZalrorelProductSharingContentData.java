/*
 * Text and images for sharing a product: a description plus the main image URLs of its other
 * colour variants, stored by reference and null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class ZalrorelProductSharingContentData {
    private String description;
    /**
     * The URLs stay in the order the caller supplied.
     */
    private List<String> otherColorVariantMainImageUrlList;

    public String getDescription() {
        return description;
    }

    public List<String> getOtherColorVariantMainImageUrlList() {
        return otherColorVariantMainImageUrlList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOtherColorVariantMainImageUrlList(List<String> otherColorVariantMainImageUrlList) {
        this.otherColorVariantMainImageUrlList = otherColorVariantMainImageUrlList;
    }
}
