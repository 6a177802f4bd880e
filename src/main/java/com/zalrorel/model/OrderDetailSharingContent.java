/*
 * Groups the sharing details of an order with an offer expiry text and time, as a bean that stores
 * each value exactly as set.
 */
package com.zalrorel.model;

public class OrderDetailSharingContent {
    private String offerExpiryText;
    /**
     * The expiry time is a string; nothing here parses it or compares it with the current time.
     */
    private String offerExpiryTime;
    private SharingContentDetail sharingContentDetail;

    public String getOfferExpiryText() {
        return offerExpiryText;
    }

    public String getOfferExpiryTime() {
        return offerExpiryTime;
    }

    public SharingContentDetail getSharingContentDetail() {
        return sharingContentDetail;
    }

    public void setOfferExpiryText(String offerExpiryText) {
        this.offerExpiryText = offerExpiryText;
    }

    public void setOfferExpiryTime(String offerExpiryTime) {
        this.offerExpiryTime = offerExpiryTime;
    }

    public void setSharingContentDetail(SharingContentDetail sharingContentDetail) {
        this.sharingContentDetail = sharingContentDetail;
    }
}
