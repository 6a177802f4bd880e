/*
 * Describes a shop: id, name, logo URL, rating, whether products have been added, two SharingData
 * blocks for buyer and mlm sharing, and an uploaded image as raw bytes. The boxed shopId and
 * shopRatings read as null when unknown, unlike hasAddedProducts, which defaults to false.
 */
package com.zalrorel.model;

public class ZalrorelData {
    private SharingData buyerSharingData;
    private boolean hasAddedProducts;
    /**
     * The array is stored and returned as the same object, so writing into the returned bytes
     * changes this instance's image.
     */
    private byte[] imageUploadData;
    private SharingData mlmSharingData;
    /**
     * This is a Long, not a long, so a missing shop id shows up as null, and unboxing it would
     * throw.
     */
    private Long shopId;
    private String shopLogoUrl;
    private String shopName;
    private Double shopRatings;

    public SharingData getBuyerSharingData() {
        return buyerSharingData;
    }

    public boolean getHasAddedProducts() {
        return hasAddedProducts;
    }

    public byte[] getImageUploadData() {
        return imageUploadData;
    }

    public SharingData getMlmSharingData() {
        return mlmSharingData;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public Double getShopRatings() {
        return shopRatings;
    }

    public void setBuyerSharingData(SharingData buyerSharingData) {
        this.buyerSharingData = buyerSharingData;
    }

    public void setHasAddedProducts(boolean hasAddedProducts) {
        this.hasAddedProducts = hasAddedProducts;
    }

    public void setImageUploadData(byte[] imageUploadData) {
        this.imageUploadData = imageUploadData;
    }

    public void setMlmSharingData(SharingData mlmSharingData) {
        this.mlmSharingData = mlmSharingData;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopRatings(Double shopRatings) {
        this.shopRatings = shopRatings;
    }
}
