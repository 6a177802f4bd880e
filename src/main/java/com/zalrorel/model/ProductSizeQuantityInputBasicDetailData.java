/*
 * Gathers into one object the product basics, size-quantity input data, a flash sale time,
 * progress bar milestones, tracking data, display texts and a size-to-integer dropdown map. Every
 * member is a bare accessor, so nothing keeps the nested objects consistent with one another, such
 * as the map keys with the entries inside productSizeQuantityInputData.
 */
package com.zalrorel.model;

import java.util.LinkedHashMap;

public class ProductSizeQuantityInputBasicDetailData {

  private FlashSaleTime               flashSaleTime;
  /**
   * Primitive, so it reads false when never set; the getIsFreeProduct and setIsFreeProduct
   * accessors make bean tooling call the property isFreeProduct.
   */
  private boolean                     isFreeProduct;
  private String                      outOfStockText;
  private String                      priceTypeText;
  private ProductBasicData            productBasicData;
  private ProductSizeQuantityInputData productSizeQuantityInputData;
  private ProgressBarMileStoneData     progressBarMileStoneData;
  private String                       shippingDaysMessage;
  /**
   * Declared as LinkedHashMap rather than Map so that iteration follows insertion order: sizes put
   * as S, M, L come back as S, M, L, an order a plain HashMap does not promise.
   */
  private LinkedHashMap<String, Integer> sizeQuantityDropDownData;
  private String                       taxIncludedText;
  private TrackingData                  trackingData;

  public FlashSaleTime getFlashSaleTime() {
    return flashSaleTime;
  }

  public boolean getIsFreeProduct() {
    return isFreeProduct;
  }

  public String getOutOfStockText() {
    return outOfStockText;
  }

  public String getPriceTypeText() {
    return priceTypeText;
  }

  public ProductBasicData getProductBasicData() {
    return productBasicData;
  }

  public ProductSizeQuantityInputData getProductSizeQuantityInputData() {
    return productSizeQuantityInputData;
  }

  public ProgressBarMileStoneData getProgressBarMileStoneData() {
    return progressBarMileStoneData;
  }

  public String getShippingDaysMessage() {
    return shippingDaysMessage;
  }

  public LinkedHashMap<String, Integer> getSizeQuantityDropDownData() {
    return sizeQuantityDropDownData;
  }

  public String getTaxIncludedText() {
    return taxIncludedText;
  }

  public TrackingData getTrackingData() {
    return trackingData;
  }

  public void setFlashSaleTime(FlashSaleTime flashSaleTime) {
    this.flashSaleTime = flashSaleTime;
  }

  public void setIsFreeProduct(boolean isFreeProduct) {
    this.isFreeProduct = isFreeProduct;
  }

  public void setOutOfStockText(String outOfStockText) {
    this.outOfStockText = outOfStockText;
  }

  public void setPriceTypeText(String priceTypeText) {
    this.priceTypeText = priceTypeText;
  }

  public void setProductBasicData(ProductBasicData productBasicData) {
    this.productBasicData = productBasicData;
  }

  public void setProductSizeQuantityInputData(ProductSizeQuantityInputData productSizeQuantityInputData) {
    this.productSizeQuantityInputData = productSizeQuantityInputData;
  }

  public void setProgressBarMileStoneData(ProgressBarMileStoneData progressBarMileStoneData) {
    this.progressBarMileStoneData = progressBarMileStoneData;
  }

  public void setShippingDaysMessage(String shippingDaysMessage) {
    this.shippingDaysMessage = shippingDaysMessage;
  }

  /**
   * Accepts only a LinkedHashMap, so a caller holding another Map type must first copy it into
   * one; the instance is kept by reference.
   */
  public void setSizeQuantityDropDownData(LinkedHashMap<String, Integer> sizeQuantityDropDownData) {
    this.sizeQuantityDropDownData = sizeQuantityDropDownData;
  }

  public void setTaxIncludedText(String taxIncludedText) {
    this.taxIncludedText = taxIncludedText;
  }

  public void setTrackingData(TrackingData trackingData) {
    this.trackingData = trackingData;
  }

}
