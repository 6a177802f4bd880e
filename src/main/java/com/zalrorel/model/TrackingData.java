package com.zalrorel.model;

/**
 * Where a product was reached from, carried from the product page to the cart and the order.
 */
public class TrackingData {

    private String containerId;
    private String sourceId;
    private String sourceType;

    public String getContainerId() {
        return containerId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
