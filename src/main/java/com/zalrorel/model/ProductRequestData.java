/*
 * Bundles the parameters of a product request: a product id, a deal key, a flow type string,
 * notification key-value pairs, a dynamic request object and three boolean flags. It only stores
 * values, and no method reads one field to decide another.
 */
package com.zalrorel.model;

import java.util.Map;

public class ProductRequestData {

  private String               dealKey;
  private DynamicRequestData   dynamicRequestData;
  /**
   * The three flags are primitives, false unless set, and use getIs/setIs accessors, so bean
   * tooling names these properties isComboRequest, isFreeProductFlow and isSuperUserFlow.
   */
  private boolean              isComboRequest;
  private boolean              isFreeProductFlow;
  private boolean              isSuperUserFlow;
  /**
   * The map given to the setter is kept as it is, so later changes the caller makes to it are seen
   * here.
   */
  private Map<String, String>   notificationData;
  private String               productDetailFlowType;
  /**
   * Wrapper Long stays null until set; unboxing it to long without a check throws
   * NullPointerException.
   */
  private Long                 productId;

  public String getDealKey() {
    return dealKey;
  }

  public DynamicRequestData getDynamicRequestData() {
    return dynamicRequestData;
  }

  public boolean getIsComboRequest() {
    return isComboRequest;
  }

  public boolean getIsFreeProductFlow() {
    return isFreeProductFlow;
  }

  public boolean getIsSuperUserFlow() {
    return isSuperUserFlow;
  }

  public Map<String, String> getNotificationData() {
    return notificationData;
  }

  public String getProductDetailFlowType() {
    return productDetailFlowType;
  }

  public Long getProductId() {
    return productId;
  }

  public void setDealKey(String dealKey) {
    this.dealKey = dealKey;
  }

  public void setDynamicRequestData(DynamicRequestData dynamicRequestData) {
    this.dynamicRequestData = dynamicRequestData;
  }

  public void setIsComboRequest(boolean isComboRequest) {
    this.isComboRequest = isComboRequest;
  }

  public void setIsFreeProductFlow(boolean isFreeProductFlow) {
    this.isFreeProductFlow = isFreeProductFlow;
  }

  public void setIsSuperUserFlow(boolean isSuperUserFlow) {
    this.isSuperUserFlow = isSuperUserFlow;
  }

  public void setNotificationData(Map<String, String> notificationData) {
    this.notificationData = notificationData;
  }

  public void setProductDetailFlowType(String productDetailFlowType) {
    this.productDetailFlowType = productDetailFlowType;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

}
