/*
 * Describes one product as a list or grid entry: identity, category, several price figures, coin
 * amounts, rating, images, stock, and a group of selection and membership flags. It implements
 * Serializable, unlike the other product models here, so instances can be written with Java object
 * serialization. Each field has a plain getter and setter with no checks, conversions or links
 * between fields, so setting one price or flag never updates another. Boxed numbers stay null
 * until set, while ratingStar and the booleans fall back to 0.0 and false.
 */
package com.zalrorel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field. So qualityTag, trackingData and the runtime
 * class of otherImages must also be serializable whenever they hold a value, or writing the object
 * throws NotSerializableException.
 */
public class ProductBasicData implements Serializable {

    private String icon;
    private String productText;
    private String additionalInfo;
    private String earnedAmount;
    private Long productArticleId;
    /**
     * The price fields marketPrice, mrp, dealPrice, buyerPrice, lowestPrice and quizDealPrice are
     * independent Integers, and none is derived from another. For example, setting mrp to 1000 and
     * dealPrice to 800 leaves discountPercent null until it is set to 20 separately.
     */
    private Integer marketPrice;
    private String articleNumber;
    private Integer creditAmount;
    private String productCategory;
    private String productSubCategory;
    private String productSubCategoryType;
    private Integer shareEarnCoin;
    /**
     * A primitive double, so a product with no rating reads 0.0 and cannot be told apart from one
     * rated zero.
     */
    private double ratingStar;
    /**
     * Held as a String, unlike the Integer prices, so it is stored and returned exactly as given,
     * with no numeric parsing or formatting here. shareCount below is also a String.
     */
    private String flashSalePrice;
    private Integer mrp;
    private Integer dealPrice;
    private Integer additionalRC;
    private Integer discountPercent;
    /**
     * Its accessors are named isSeleted and setSeleted, so under JavaBeans naming the property is
     * seleted. Code or tooling looking for a selected property will not find this field.
     */
    private boolean isSelected;
    private QualityTag qualityTag;
    private TrackingData trackingData;
    /**
     * isSelectedForShop, isRemovedFromShopFromProductDetailsPage, isSelectedForShopRemove and
     * isAddedToShop are separate flags with separate setters. Changing one leaves the others as
     * they were, so any rule that they must agree has to be kept by the caller.
     */
    private boolean isSelectedForShop;
    private boolean isRemovedFromShopFromProductDetailsPage;
    private boolean isSelectedForShopRemove;
    private Integer incentive;
    private Integer buyerPrice;
    private Integer lowestPrice;
    private Integer quizDealPrice;
    /**
     * This flag and flashSalePrice are stored independently. Setting the flag true neither
     * requires nor fills a price, and a price can be present while the flag is false.
     */
    private boolean isFlashSaleApplicable;
    private Integer vanishingCoinsApplied;
    private String sharingImage;
    /**
     * The list reference is stored and returned as given, with no copy, so changes made through it
     * are visible to every holder of this object.
     */
    private List<String> otherImages;
    private String productColor;
    private boolean isAddedToWishList;
    private String shareCount;
    /**
     * Boxed Integer, so an unknown stock count is null rather than 0. A null must be checked
     * before unboxing or comparing with zero.
     */
    private Integer stockCount;
    private boolean isAddedToShop;
    private boolean isFreeProductFlow;

    public String getProductText() {
        return productText;
    }

    public String getIcon() {
        return icon;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getEarnedAmount() {
        return earnedAmount;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public Integer getCreditAmount() {
        return creditAmount;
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

    public Integer getShareEarnCoin() {
        return shareEarnCoin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getRatingStar() {
        return ratingStar;
    }

    public String getFlashSalePrice() {
        return flashSalePrice;
    }

    public Integer getIncentive() {
        return incentive;
    }

    public Integer getBuyerPrice() {
        return buyerPrice;
    }

    public Integer getDealPrice() {
        return dealPrice;
    }

    public Integer getAdditionalRC() {
        return additionalRC;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public String getProductSubCategoryType() {
        return productSubCategoryType;
    }

    public boolean isSeleted() {
        return isSelected;
    }

    /**
     * Named getIsAddedToShop, with setter setIsAddedToShop, so the bean property is isAddedToShop.
     * The wishlist pair, isAddedToWishList and setAddedToWishList, instead yields addedToWishList.
     */
    public boolean getIsAddedToShop() {
        return isAddedToShop;
    }

    public QualityTag getQualityTag() {
        return qualityTag;
    }

    public TrackingData getTrackingData() {
        return trackingData;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public boolean isSelectedForShop() {
        return isSelectedForShop;
    }

    public void setSelectedForShop(boolean selectedForShop) {
        isSelectedForShop = selectedForShop;
    }

    public boolean isSelectedForShopRemove() {
        return isSelectedForShopRemove;
    }

    public void setSelectedForShopRemove(boolean selectedForShopRemove) {
        isSelectedForShopRemove = selectedForShopRemove;
    }

    public void setTrackingData(TrackingData trackingData) {
        this.trackingData = trackingData;
    }

    public void setQualityTag(QualityTag qualityTag) {
        this.qualityTag = qualityTag;
    }

    public void setMarketPrice(Integer marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setIncentive(Integer incentive) {
        this.incentive = incentive;
    }

    public Integer getMrp() {
        return mrp;
    }

    public void setMrp(Integer mrp) {
        this.mrp = mrp;
    }

    public void setProductText(String productText) {
        this.productText = productText;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setProductSubCategoryType(String productSubCategoryType) {
        this.productSubCategoryType = productSubCategoryType;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setEarnedAmount(String earnedAmount) {
        this.earnedAmount = earnedAmount;
    }

    public void setProductArticleId(Long productArticleId) {
        this.productArticleId = productArticleId;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setCreditAmount(Integer creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setShareEarnCoin(Integer shareEarnCoin) {
        this.shareEarnCoin = shareEarnCoin;
    }

    public boolean getIsFlashSaleApplicable() {
        return isFlashSaleApplicable;
    }

    public boolean getIsFreeProductFlow() {
        return isFreeProductFlow;
    }

    public Integer getQuizDealPrice() {
        return quizDealPrice;
    }

    public Integer getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(Integer lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public Integer getVanishingCoinsApplied() {
        return vanishingCoinsApplied;
    }

    public boolean isRemovedFromShopFromProductDetailsPage() {
        return isRemovedFromShopFromProductDetailsPage;
    }

    public void setRemovedFromShopFromProductDetailsPage(boolean removedFromShopFromProductDetailsPage) {
        isRemovedFromShopFromProductDetailsPage = removedFromShopFromProductDetailsPage;
    }

    public void setFlashSalePrice(String flashSalePrice) {
        this.flashSalePrice = flashSalePrice;
    }

    public void setQuizDealPrice(Integer quizDealPrice) {
        this.quizDealPrice = quizDealPrice;
    }

    public void setVanishingCoinsApplied(Integer vanishingCoinsApplied) {
        this.vanishingCoinsApplied = vanishingCoinsApplied;
    }

    public void setSeleted(boolean seleted) {
        isSelected = seleted;
    }

    public void setIsFreeProductFlow(boolean isFreeProductFlow) {
        this.isFreeProductFlow = isFreeProductFlow;
    }

    public void setIsFlashSaleApplicable(boolean isFlashSaleApplicable) {
        this.isFlashSaleApplicable = isFlashSaleApplicable;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setBuyerPrice(Integer buyerPrice) {
        this.buyerPrice = buyerPrice;
    }

    public void setDealPrice(Integer dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setAdditionalRC(Integer additionalRC) {
        this.additionalRC = additionalRC;
    }

    public void setAddedToWishList(boolean addedToWishList) {
        isAddedToWishList = addedToWishList;
    }

    public void setRatingStar(double ratingStar) {
        this.ratingStar = ratingStar;
    }

    public void setStockCount(Integer stockCount) {
        this.stockCount = stockCount;
    }

    public Integer getStockCount() {
        return stockCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setIsAddedToShop(boolean addedToShop) {
        isAddedToShop = addedToShop;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getSharingImage() {
        return sharingImage;
    }

    public List<String> getOtherImages() {
        return otherImages;
    }

    public void setOtherImages(List<String> otherImages) {
        this.otherImages = otherImages;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setSharingImage(String sharingImage) {
        this.sharingImage = sharingImage;
    }
}
