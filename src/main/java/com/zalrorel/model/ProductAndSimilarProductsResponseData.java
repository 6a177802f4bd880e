/*
 * Carries the payload for one product screen: the main product in ProductData, a list of related
 * products as ProductBasicData entries, and optional sections such as tags, match data, colour
 * prices, buttons, flash-sale timing and coin balance. Each member is a plain field with a getter
 * and a setter. Nothing is computed, validated or copied, so each getter returns the exact object
 * or list last stored. Reference and Integer fields stay null until set, and booleans start false
 * except the free-delivery flag. Setters are independent of one another, so callers may fill the
 * fields in any order.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class ProductAndSimilarProductsResponseData {

    private ProductData productData;
    /**
     * Declared as ArrayList, so its setter accepts only an ArrayList while getProductBasicDataList
     * exposes it as a List. A caller holding another List implementation must copy it into an
     * ArrayList before storing it.
     */
    private ArrayList<ProductBasicData> productBasicDataList;
    private boolean isAddedToWishList;
    private boolean isAddedToShop;
    private QualityTag qualityTag;
    private AdditionalTag additionalTag;
    private EarnShareData earnShareData;
    /**
     * Boxed Integer rather than int, so an unset coin count or incentive reads as null, not 0.
     * Callers that unbox these into int must check for null first, or a NullPointerException is
     * thrown.
     */
    private Integer shareEarnCoin;
    private Integer incentive;
    private String defaultSize;
    private ProductMatchData productMatchData;
    private List<ColorPriceData> colorPriceDatas;
    private List<ProductRPDData> productRPDDatas;
    private String rpdinfoText;
    private String colorSwitchText;
    private List<ButtonData> buttonDataList;
    private ArrayList<OtherColorProductData> otherColorProductDatas;
    private String freeShippingText;
    private ButtonWithUpperLayout buttonWithUpperLayout;
    private FlashSaleTime flashSaleTime;
    private SocialEngagementData socialEngagementData;
    private FreeProductCartData freeProductCartData;
    /**
     * Starts true, unlike every other boolean here, so a response that never calls
     * setFreeDeliveryAvailable reports free delivery as available. Only an explicit
     * setFreeDeliveryAvailable(false) turns it off.
     */
    private boolean isFreeDeliveryAvailable = true;
    private RapidCoinBalanceInfo rapidCoinBalanceInfo;
    private ViewAllRequestData viewAllRequestData;
    private ProductShareEarnBannerData productShareEarnBannerData;





    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * response's contents for every other holder of it.
     */
    public List<ProductBasicData> getProductBasicDataList() {
        return productBasicDataList;
    }

    public ProductData getProductData() {
        return productData;
    }
    /**
     * Under JavaBeans naming, this setter and isAddedToWishList form the property addedToWishList,
     * while setIsAddedToShop and getIsAddedToShop form isAddedToShop. Renaming either pair changes
     * the property name that bean-based tools see.
     */
    public void setAddedToWishList(boolean addedToWishList) {
        isAddedToWishList = addedToWishList;
    }

    public void setIsAddedToShop(boolean isAddedToShop) {
        this.isAddedToShop = isAddedToShop;
    }

    public void setAdditionalTag(AdditionalTag additionalTag) {
        this.additionalTag = additionalTag;
    }

    public void setEarnShareData(EarnShareData earnShareData) {
        this.earnShareData = earnShareData;
    }

    public void setShareEarnCoin(Integer shareEarnCoin) {
        this.shareEarnCoin = shareEarnCoin;
    }

    public void setIncentive(Integer incentive) {
        this.incentive = incentive;
    }

    public void setDefaultSize(String defaultSize) {
        this.defaultSize = defaultSize;
    }

    public String getDefaultSize() {
        return defaultSize;
    }

    public void setProductMatchData(ProductMatchData productMatchData) {
        this.productMatchData = productMatchData;
    }

    public void setProductBasicDataList(ArrayList<ProductBasicData> productBasicDataList) {
        this.productBasicDataList = productBasicDataList;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }



    /**
     * Returns the primitive field directly, so an unset value reads false rather than null.
     */
    public boolean getIsAddedToShop() {
        return isAddedToShop;
    }



    public AdditionalTag getAdditionalTag() {
        return additionalTag;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public void setColorPriceDatas(List<ColorPriceData> colorPriceDatas) {
        this.colorPriceDatas = colorPriceDatas;
    }

    public List<ColorPriceData> getColorPriceDatas() {
        return colorPriceDatas;
    }

    public void setProductRPDDatas(List<ProductRPDData> productRPDDatas) {
        this.productRPDDatas = productRPDDatas;
    }

    public List<ProductRPDData> getProductRPDDatas() {
        return productRPDDatas;
    }

    public void setRpdinfoText(String rpdinfoText) {
        this.rpdinfoText = rpdinfoText;
    }

    public String getRpdinfoText() {
        return rpdinfoText;
    }

    public void setColorSwitchText(String colorSwitchText) {
        this.colorSwitchText = colorSwitchText;
    }

    public String getColorSwitchText() {
        return colorSwitchText;
    }

    public List<ButtonData> getButtonDataList() {
        return buttonDataList;
    }

    public void setButtonDataList(List<ButtonData> buttonDataList) {
        this.buttonDataList = buttonDataList;
    }

    /**
     * Unlike the other list fields, both accessors use ArrayList in their signatures. The getter's
     * result can call ArrayList-only methods without a cast, but the setter rejects other List
     * types.
     */
    public ArrayList<OtherColorProductData> getOtherColorProductDatas() {
        return otherColorProductDatas;
    }

    public void setOtherColorProductDatas(ArrayList<OtherColorProductData> otherColorProductDatas) {
        this.otherColorProductDatas = otherColorProductDatas;
    }

    public String getFreeShippingText() {
        return freeShippingText;
    }

    public void setFreeShippingText(String freeShippingText) {
        this.freeShippingText = freeShippingText;
    }

    public ButtonWithUpperLayout getButtonWithUpperLayout() {
        return buttonWithUpperLayout;
    }

    public void setButtonWithUpperLayout(ButtonWithUpperLayout buttonWithUpperLayout) {
        this.buttonWithUpperLayout = buttonWithUpperLayout;
    }

    public void setFlashSaleTime(FlashSaleTime flashSaleTime) {
        this.flashSaleTime = flashSaleTime;
    }

    public FlashSaleTime getFlashSaleTime() {
        return flashSaleTime;
    }

    public SocialEngagementData getSocialEngagementData() {
        return socialEngagementData;
    }

    public void setSocialEngagementData(SocialEngagementData socialEngagementData) {
        this.socialEngagementData = socialEngagementData;
    }

    public FreeProductCartData getFreeProductCartData() {
        return freeProductCartData;
    }

    public void setFreeProductCartData(FreeProductCartData freeProductCartData) {
        this.freeProductCartData = freeProductCartData;
    }

    public void setFreeDeliveryAvailable(boolean freeDeliveryAvailable) {
        isFreeDeliveryAvailable = freeDeliveryAvailable;
    }

    public boolean isFreeDeliveryAvailable() {
        return isFreeDeliveryAvailable;
    }

    public RapidCoinBalanceInfo getRapidCoinBalanceInfo() {
        return rapidCoinBalanceInfo;
    }

    public void setRapidCoinBalanceInfo(RapidCoinBalanceInfo rapidCoinBalanceInfo) {
        this.rapidCoinBalanceInfo = rapidCoinBalanceInfo;
    }

    public ViewAllRequestData getViewAllRequestData() {
        return viewAllRequestData;
    }

    public void setViewAllRequestData(ViewAllRequestData viewAllRequestData) {
        this.viewAllRequestData = viewAllRequestData;
    }

    public ProductMatchData getProductMatchData() {
        return productMatchData;
    }


    public void setQualityTag(QualityTag qualityTag) {
        this.qualityTag = qualityTag;
    }

    public QualityTag getQualityTag() {
        return qualityTag;
    }

    public EarnShareData getEarnShareData() {
        return earnShareData;
    }

    public ProductShareEarnBannerData getProductShareEarnBannerData() {
        return productShareEarnBannerData;
    }

    public void setProductShareEarnBannerData(ProductShareEarnBannerData productShareEarnBannerData) {
        this.productShareEarnBannerData = productShareEarnBannerData;
    }

    public Integer getShareEarnCoin() {
        return shareEarnCoin;
    }

    public Integer getIncentive() {
        return incentive;
    }
}
