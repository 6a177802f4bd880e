/*
 * Pairs one product-level order record with its review data and a selected position, as a plain
 * bean with no logic tying the three together.
 */
package com.zalrorel.model;

public class OrderBasicDataWithPosition {

    private OrderBasicDataAtProductLevel orderBasicDataAtProductLevel;

    private ReviewData reviewData;
    /**
     * Primitive int, so it reads 0 until set; nothing checks it against any list size.
     */
    private int selectedPosition;

    public OrderBasicDataAtProductLevel getOrderBasicDataAtProductLevel() {
        return orderBasicDataAtProductLevel;
    }

    public ReviewData getReviewData() {
        return reviewData;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOrderBasicDataAtProductLevel(OrderBasicDataAtProductLevel orderBasicDataAtProductLevel) {
        this.orderBasicDataAtProductLevel = orderBasicDataAtProductLevel;
    }

    public void setReviewData(ReviewData reviewData) {
        this.reviewData = reviewData;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
