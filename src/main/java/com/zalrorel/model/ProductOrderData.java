/*
 * Holds one product line of an order as a mutable bean, covering texts, prices, quantity, refund
 * details and nested date-color, deal-coin and review objects. Each getter returns its field
 * directly and each setter overwrites it, with no checks, derivation or cross-field rules, so the
 * fields can be filled and read in any order. The monetary fields mix types: most prices are
 * Integer, incentive and shippingFee are Double, and walletMoney is a primitive double.
 */
package com.zalrorel.model;

public class ProductOrderData {

  private String         afterFriendConfirmationText;
  private String         articleNumber;
  /**
   * Wrapper-typed fields such as this one start as null until their setter runs, so unboxing a
   * getter result, as in int fee = getCodCharge(), throws NullPointerException on an object whose
   * setter was never called.
   */
  private Integer        codCharge;
  private DateColorData  dateColorData;
  private DealCoinData   dealCoinData;
  private String         iconURL;
  /**
   * Fractional amount held as Double, unlike the Integer price fields around it; it stays null
   * when unset rather than reading 0.0.
   */
  private Double         incentive;
  private Integer        marketPrice;
  private Integer        mrp;
  private Integer        multipleQuantityPrice;
  /**
   * Kept as a String, so leading zeros or non-digit characters stay exactly as given.
   */
  private String         orderNo;
  /**
   * Long wrapper, null when unset; compare values with equals rather than ==, because == on Long
   * compares references outside the small range the JVM caches.
   */
  private Long           productArticleId;
  private String         productCategory;
  private String         productColor;
  private String         productSubCategory;
  private String         productSubCategoryType;
  private String         productTitle;
  private Integer        purchasePrice;
  private Integer        quantity;
  private Integer        refundableAmount;
  private String         refundableInfoText;
  /**
   * Nested objects are stored by reference, and the getter hands back that same instance, so
   * changes made through it show up in this object.
   */
  private ReviewData     reviewData;
  private Double         shippingFee;
  private String         size;
  private String         status;
  private String         taxIncludedText;
  /**
   * The only primitive field here: it reads 0.0 when never set, so an unset value cannot be told
   * apart from an explicit zero.
   */
  private double         walletMoney;

  public String getAfterFriendConfirmationText() {
    return afterFriendConfirmationText;
  }

  public String getArticleNumber() {
    return articleNumber;
  }

  public Integer getCodCharge() {
    return codCharge;
  }

  public DateColorData getDateColorData() {
    return dateColorData;
  }

  public DealCoinData getDealCoinData() {
    return dealCoinData;
  }

  public String getIconURL() {
    return iconURL;
  }

  public Double getIncentive() {
    return incentive;
  }

  public Integer getMarketPrice() {
    return marketPrice;
  }

  public Integer getMrp() {
    return mrp;
  }

  public Integer getMultipleQuantityPrice() {
    return multipleQuantityPrice;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public Long getProductArticleId() {
    return productArticleId;
  }

  public String getProductCategory() {
    return productCategory;
  }

  public String getProductColor() {
    return productColor;
  }

  public String getProductSubCategory() {
    return productSubCategory;
  }

  public String getProductSubCategoryType() {
    return productSubCategoryType;
  }

  public String getProductTitle() {
    return productTitle;
  }

  public Integer getPurchasePrice() {
    return purchasePrice;
  }

  public Integer getQuantity() {
    return quantity;
  }

  public Integer getRefundableAmount() {
    return refundableAmount;
  }

  public String getRefundableInfoText() {
    return refundableInfoText;
  }

  public ReviewData getReviewData() {
    return reviewData;
  }

  public Double getShippingFee() {
    return shippingFee;
  }

  public String getSize() {
    return size;
  }

  public String getStatus() {
    return status;
  }

  public String getTaxIncludedText() {
    return taxIncludedText;
  }

  public double getWalletMoney() {
    return walletMoney;
  }

  public void setAfterFriendConfirmationText(String afterFriendConfirmationText) {
    this.afterFriendConfirmationText = afterFriendConfirmationText;
  }

  public void setArticleNumber(String articleNumber) {
    this.articleNumber = articleNumber;
  }

  public void setCodCharge(Integer codCharge) {
    this.codCharge = codCharge;
  }

  public void setDateColorData(DateColorData dateColorData) {
    this.dateColorData = dateColorData;
  }

  public void setDealCoinData(DealCoinData dealCoinData) {
    this.dealCoinData = dealCoinData;
  }

  public void setIconURL(String iconURL) {
    this.iconURL = iconURL;
  }

  public void setIncentive(Double incentive) {
    this.incentive = incentive;
  }

  public void setMarketPrice(Integer marketPrice) {
    this.marketPrice = marketPrice;
  }

  public void setMrp(Integer mrp) {
    this.mrp = mrp;
  }

  public void setMultipleQuantityPrice(Integer multipleQuantityPrice) {
    this.multipleQuantityPrice = multipleQuantityPrice;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setProductArticleId(Long productArticleId) {
    this.productArticleId = productArticleId;
  }

  public void setProductCategory(String productCategory) {
    this.productCategory = productCategory;
  }

  public void setProductColor(String productColor) {
    this.productColor = productColor;
  }

  public void setProductSubCategory(String productSubCategory) {
    this.productSubCategory = productSubCategory;
  }

  public void setProductSubCategoryType(String productSubCategoryType) {
    this.productSubCategoryType = productSubCategoryType;
  }

  public void setProductTitle(String productTitle) {
    this.productTitle = productTitle;
  }

  public void setPurchasePrice(Integer purchasePrice) {
    this.purchasePrice = purchasePrice;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public void setRefundableAmount(Integer refundableAmount) {
    this.refundableAmount = refundableAmount;
  }

  public void setRefundableInfoText(String refundableInfoText) {
    this.refundableInfoText = refundableInfoText;
  }

  public void setReviewData(ReviewData reviewData) {
    this.reviewData = reviewData;
  }

  /**
   * Stores the argument into shippingFee with no conversion even though the parameter name differs
   * from the field; passing null sets the fee back to null.
   */
  public void setShippingFee(Double shippingCharge) {
    this.shippingFee = shippingCharge;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTaxIncludedText(String taxIncludedText) {
    this.taxIncludedText = taxIncludedText;
  }

  /**
   * Stores the argument as walletMoney unchanged; because the parameter is a primitive double, a
   * caller passing a null Double hits NullPointerException from auto-unboxing before this method
   * runs.
   */
  public void setWalletMoney(double walletMoneyDiscount) {
    this.walletMoney = walletMoneyDiscount;
  }

}
