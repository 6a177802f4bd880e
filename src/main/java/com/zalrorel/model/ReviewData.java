/*
 * Describes one product review: headline, text, date, star rating, reviewer name and icon, product
 * id and icon, image icon URLs, raw image bytes for upload, and an edit-permission flag. All
 * fields are plain values or lists kept by reference. The boxed numbers id, productId and
 * ratingStar read as null when unset.
 */
package com.zalrorel.model;

import java.util.List;

public class ReviewData {
    private String headline;
    private Long id;
    private List<String> imageIconURLs;
    /**
     * Each list entry is one image's raw bytes; both the list and the arrays are shared with
     * whoever set them, not copied.
     */
    private List<byte[]> imageUploadData;
    /**
     * This is a primitive flag, so it is false until set, and two getters and two setters all
     * reach this one field.
     */
    private boolean isAllowedToEdit;
    private String productIcon;
    private Long productId;
    private Double ratingStar;
    private String reviewDate;
    private String reviewText;
    private String reviewerIconURL;
    private String reviewerName;

    public String getHeadline() {
        return headline;
    }

    public Long getId() {
        return id;
    }

    public List<String> getImageIconURLs() {
        return imageIconURLs;
    }

    public List<byte[]> getImageUploadData() {
        return imageUploadData;
    }

    /**
     * Returns the same value as isAllowedToEdit(), because both getters read the one field, so
     * callers using either naming convention see the same result.
     */
    public boolean getIsAllowedToEdit() {
        return isAllowedToEdit;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public Long getProductId() {
        return productId;
    }

    public Double getRatingStar() {
        return ratingStar;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getReviewerIconURL() {
        return reviewerIconURL;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public boolean isAllowedToEdit() {
        return isAllowedToEdit;
    }

    /**
     * Writes the same field as setIsAllowedToEdit, so whichever of the two setters runs last
     * decides the value.
     */
    public void setAllowedToEdit(boolean allowedToEdit) {
        isAllowedToEdit = allowedToEdit;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageIconURLs(List<String> imageIconURLs) {
        this.imageIconURLs = imageIconURLs;
    }

    public void setImageUploadData(List<byte[]> imageUploadData) {
        this.imageUploadData = imageUploadData;
    }

    public void setIsAllowedToEdit(boolean isAllowedToEdit) {
        this.isAllowedToEdit = isAllowedToEdit;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRatingStar(Double ratingStar) {
        this.ratingStar = ratingStar;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setReviewerIconURL(String reviewerIconURL) {
        this.reviewerIconURL = reviewerIconURL;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }
}
