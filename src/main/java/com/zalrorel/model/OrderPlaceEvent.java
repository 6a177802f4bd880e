package com.zalrorel.model;

/**
 * Plain holder with only the implicit no-argument constructor, so every field stays null until its
 * setter is called.
 */
public class OrderPlaceEvent {

    private ProductBasicData productBasicData;
    /**
     * Boxed Long, so callers must null-check it before unboxing.
     */
    private Long productId;
    private TrackingData trackingData;

    /**
     * @return the productBasicData
     */
    public ProductBasicData getProductBasicData() {
        return productBasicData;
    }

    /**
     * @return the productId
     */
    public Long getProductId() {
        return productId;
    }

    /**
     * @return the trackingData
     */
    public TrackingData getTrackingData() {
        return trackingData;
    }

    /**
     * @param productBasicData the productBasicData to set
     */
    public void setProductBasicData(ProductBasicData productBasicData) {
        this.productBasicData = productBasicData;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * @param trackingData the trackingData to set
     */
    public void setTrackingData(TrackingData trackingData) {
        this.trackingData = trackingData;
    }
}
