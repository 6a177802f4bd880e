/*
 * Pairs a ProductWithRpdAndSimilarProductsResponseData with a ZalrorelProductSharingContentData,
 * so one object carries both the product response and the sharing text and images for it. Neither
 * part is derived from the other here. Each is set separately and stays null until its setter
 * runs, so a caller may receive product data with no sharing content, or the reverse.
 */
package com.zalrorel.model;

public class ZalrorelProductWithRpdAndSimilarProductsResponseData {
    private ProductWithRpdAndSimilarProductsResponseData productWithRpdAndSimilarProductsResponseData;
    private ZalrorelProductSharingContentData zalrorelProductSharingContentData;

    public ProductWithRpdAndSimilarProductsResponseData getProductWithRpdAndSimilarProductsResponseData() {
        return productWithRpdAndSimilarProductsResponseData;
    }

    public ZalrorelProductSharingContentData getZalrorelProductSharingContentData() {
        return zalrorelProductSharingContentData;
    }

    public void setProductWithRpdAndSimilarProductsResponseData(ProductWithRpdAndSimilarProductsResponseData productWithRpdAndSimilarProductsResponseData) {
        this.productWithRpdAndSimilarProductsResponseData = productWithRpdAndSimilarProductsResponseData;
    }

    public void setZalrorelProductSharingContentData(ZalrorelProductSharingContentData zalrorelProductSharingContentData) {
        this.zalrorelProductSharingContentData = zalrorelProductSharingContentData;
    }
}
