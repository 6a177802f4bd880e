/*
 * Holds the detailed view of a single product: text, icon, category, price and coin figures,
 * review and sharing data, size chart and size lists, extra display sections, strip info, brand
 * icon, colour, images and a free-grab popup. Fields are set and read through plain accessors with
 * no validation, defaults or derived values, so readers see exactly what the producer stored. It
 * is the type of the productData field in the response object and, unlike ProductBasicData, does
 * not implement Serializable. Lists are stored and returned by reference, not copied.
 */
package com.zalrorel.model;

import java.util.List;

public class ProductData {

    private String icon;
    private String productText;
    private String sizeInfoText;
    /**
     * productArticleId is a nullable Long, while productId below is a primitive long that reads 0
     * when unset. So a missing article id shows as null, but a missing product id cannot be told
     * apart from an id of 0.
     */
    private Long productArticleId;
    private Integer marketPrice;
    private String articleNumber;
    private String productCategory;
    private String productSubCategory;
    /**
     * Like the other price and coin Integers here, rapidCoinPrice is not derived from anything.
     * With mrp 1000 and dealPrice 800 set, discountPercent stays null until setDiscountPercent(20)
     * is called, and nothing checks that the three agree.
     */
    private Integer rapidCoinPrice;
    private Integer mrp;
    private Integer additionalRC;
    private Integer discountPercent;
    private ReviewRatingDetails reviewRatingDetails;
    private SharingData sharingData;
    private String sizeChartUrl;
    /**
     * sizeDataList and availableSizes are two separate size lists with separate setters, and
     * setting one leaves the other unchanged. Producers must fill both if readers use both.
     */
    private List<SizeData> sizeDataList;
    private Integer buyerPrice;
    private Integer dealPrice;
    /**
     * Each entry is a ProductDetailAdditionalDisplayData section. The order the producer supplies
     * is kept, since the field simply holds the given List.
     */
    private List<ProductDetailAdditionalDisplayData> productDetailAdditionalDisplayDataList;
    private StripInfoData stripInfoData;
    private String brandIconURL;
    private String subCategoryType;
    private String color;
    private long productId;
    /**
     * A List of plain strings with no check on content or count. An empty list is stored as
     * readily as null.
     */
    private List<String> otherImages;
    private List<String> availableSizes;
    /**
     * Null until setGrabForFreePopupData is called, and no other field here changes when it is
     * set.
     */
    private GrabForFreePopupData grabForFreePopupData;

    public String getProductText() {
        return productText;
    }

    public String getIcon() {
        return icon;
    }

    public String getSizeInfoText() {
        return sizeInfoText;
    }

    public Long getProductArticleId() {
        return productArticleId;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public Integer getRapidCoinPrice() {
        return rapidCoinPrice;
    }

    public Integer getAdditionalRC() {
        return additionalRC;
    }

    public Integer getBuyerPrice() {
        return buyerPrice;
    }

    public Integer getDealPrice() {
        return dealPrice;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public ReviewRatingDetails getReviewRatingDetails() {
        return reviewRatingDetails;
    }

    public Integer getMrp() {
        return mrp;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public String getSizeChartUrl() {
        return sizeChartUrl;
    }

    public List<SizeData> getSizeDataList() {
        return sizeDataList;
    }

    public List<ProductDetailAdditionalDisplayData> getProductDetailAdditionalDisplayDataList() {
        return productDetailAdditionalDisplayDataList;
    }

    public String getBrandIconURL() {
        return brandIconURL;
    }

    public StripInfoData getStripInfoData() {
        return stripInfoData;
    }

    public String getSubCategoryType() {
        return subCategoryType;
    }

    public long getProductId() {
        return productId;
    }

    public String getColor() {
        return color;
    }

    public List<String> getOtherImages() {
        return otherImages;
    }

    public List<String> getAvailableSizes() {
        return availableSizes;
    }

    public GrabForFreePopupData getGrabForFreePopupData() {
        return grabForFreePopupData;
    }

    public void setGrabForFreePopupData(GrabForFreePopupData grabForFreePopupData) {
        this.grabForFreePopupData = grabForFreePopupData;
    }

    public void setAvailableSizes(List<String> availableSizes) {
        this.availableSizes = availableSizes;
    }

    public void setOtherImages(List<String> otherImages) {
        this.otherImages = otherImages;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductText(String productText) {
        this.productText = productText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMrp(Integer mrp) {
        this.mrp = mrp;
    }

    public void setSizeInfoText(String sizeInfoText) {
        this.sizeInfoText = sizeInfoText;
    }

    public void setProductArticleId(Long productArticleId) {
        this.productArticleId = productArticleId;
    }

    public void setMarketPrice(Integer marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setRapidCoinPrice(Integer rapidCoinPrice) {
        this.rapidCoinPrice = rapidCoinPrice;
    }

    public void setAdditionalRC(Integer additionalRC) {
        this.additionalRC = additionalRC;
    }

    public void setBuyerPrice(Integer buyerPrice) {
        this.buyerPrice = buyerPrice;
    }

    public void setDealPrice(Integer dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setReviewRatingDetails(ReviewRatingDetails reviewRatingDetails) {
        this.reviewRatingDetails = reviewRatingDetails;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setSizeChartUrl(String sizeChartUrl) {
        this.sizeChartUrl = sizeChartUrl;
    }

    public void setSizeDataList(List<SizeData> sizeDataList) {
        this.sizeDataList = sizeDataList;
    }


    public void setProductDetailAdditionalDisplayDataList(List<ProductDetailAdditionalDisplayData> productDetailAdditionalDisplayDataList) {
        this.productDetailAdditionalDisplayDataList = productDetailAdditionalDisplayDataList;
    }

    public void setBrandIconURL(String brandIconURL) {
        this.brandIconURL = brandIconURL;
    }

    public void setStripInfoData(StripInfoData stripInfoData) {
        this.stripInfoData = stripInfoData;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }
}
