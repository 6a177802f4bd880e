/*
 * Summarises a product's reviews: an average star rating, a review count, a list of reviews, a
 * separate userReviewData entry and a flag for whether the user may review. The primitive rating,
 * count and flag default to 0.0, 0 and false. The list and userReviewData stay null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class ReviewRatingDetails {
    private boolean isUserAllowedToReview;
    private double ratingStar;
    /**
     * Nothing ties this count to the size of reviewDataList, so the count can be, for example, 120
     * while the list holds 10 entries.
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
