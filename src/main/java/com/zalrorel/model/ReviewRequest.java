/*
 * Query parameters for fetching reviews: a product id, a review type string and a paging offset.
 */
package com.zalrorel.model;

public class ReviewRequest {
    /**
     * The offset is primitive, so it is 0 unless set, while productId, being boxed, is null unless
     * set.
     */
    private int offset;
    private Long productId;
    private String reviewType;

    public int getOffset() {
        return offset;
    }

    public Long getProductId() {
        return productId;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }
}
