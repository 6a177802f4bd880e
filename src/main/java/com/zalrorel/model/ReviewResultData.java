/*
 * Has the same five fields as ReviewRatingDetails: an average star rating, a review count, a
 * review list, a separate userReviewData entry and a review-permission flag. The primitives
 * default to 0.0, 0 and false, while the list and the single review stay null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class ReviewResultData {
    private boolean isUserAllowedToReview;
    private double ratingStar;
    /**
     * This count is stored independently of reviewDataList, so it need not equal the list's size.
     */
    private int reviewCount;
    private List<ReviewData> reviewDataList;
    private ReviewData userReviewData;

    public boolean getIsUserAllowedToReview() {
        return isUserAllowedToReview;
    }

    public double getRatingStar() {
        return ratingStar;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public List<ReviewData> getReviewDataList() {
        return reviewDataList;
    }

    public ReviewData getUserReviewData() {
        return userReviewData;
    }

    public void setIsUserAllowedToReview(boolean isUserAllowedToReview) {
        this.isUserAllowedToReview = isUserAllowedToReview;
    }

    public void setRatingStar(double ratingStar) {
        this.ratingStar = ratingStar;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setReviewDataList(List<ReviewData> reviewDataList) {
        this.reviewDataList = reviewDataList;
    }

    public void setUserReviewData(ReviewData userReviewData) {
        this.userReviewData = userReviewData;
    }
}
