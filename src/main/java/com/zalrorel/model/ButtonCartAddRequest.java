/*
 * Builds a cart-add request from a list of product size and quantity entries, a short-list type, a
 * button type and a community id, all passed to the single constructor. cartFlowType and
 * trackingData are not constructor arguments. They stay null until their setters run, so callers
 * that need them must set them after construction.
 */
package com.zalrorel.model;

import java.util.List;

public class ButtonCartAddRequest {

    private String buttonType;
    private String cartFlowType;
    /**
     * Boxed Long, so the constructor accepts null for a request without a community.
     */
    private Long communityId;
    private List<ProductSizeQuantityInputData> productQuantitySizeInputDataList;
    private String shortListType;
    private TrackingData trackingData;

    /**
     * There is no no-argument constructor, so every instance starts with the four values passed
     * here. The list is stored by reference, not copied, so later changes to the caller's list
     * show in this request.
     */
    public ButtonCartAddRequest(List<ProductSizeQuantityInputData> productQuantitySizeInputDataList, String shortListType,
                                String buttonType, Long communityId) {
        this.productQuantitySizeInputDataList = productQuantitySizeInputDataList;
        this.shortListType = shortListType;
        this.buttonType = buttonType;
        this.communityId = communityId;
    }

    public String getButtonType() {
        return this.buttonType;
    }

    public String getCartFlowType() {
        return this.cartFlowType;
    }

    public Long getCommunityId() {
        return this.communityId;
    }

    public List<ProductSizeQuantityInputData> getProductQuantitySizeInputDataList() {
        return this.productQuantitySizeInputDataList;
    }

    public String getShortListType() {
        return this.shortListType;
    }

    public TrackingData getTrackingData() {
        return this.trackingData;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setCartFlowType(String cartFlowType) {
        this.cartFlowType = cartFlowType;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setProductQuantitySizeInputDataList(List<ProductSizeQuantityInputData> productQuantitySizeInputDataList) {
        this.productQuantitySizeInputDataList = productQuantitySizeInputDataList;
    }

    public void setShortListType(String shortListType) {
        this.shortListType = shortListType;
    }

    public void setTrackingData(TrackingData trackingData) {
        this.trackingData = trackingData;
    }
}
