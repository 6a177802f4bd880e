/*
 * Serializable wrapper around a single ProductBasicData; a non-null ProductBasicData must itself
 * be Serializable, or Java serialization throws.
 */
package com.zalrorel.model;

import java.io.Serializable;

public class ReviewPopupData implements Serializable {
    private ProductBasicData productBasicData;

    public ProductBasicData getProductBasicData() {
        return productBasicData;
    }

    public void setProductBasicData(ProductBasicData productBasicData) {
        this.productBasicData = productBasicData;
    }
}
