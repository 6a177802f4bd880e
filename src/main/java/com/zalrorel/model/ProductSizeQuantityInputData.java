/*
 * Holds a product's size and quantity inputs together with price totals, and is the only model
 * shown with a setter that appends to a list instead of replacing it.
 */
package com.zalrorel.model;

import java.util.ArrayList;

public class ProductSizeQuantityInputData {

  private Long priceForTotalQuantity;
  private Long productId;
  private Integer sellingPrice;
  private Integer shippingFee;
  private ArrayList<SizeQuantityInputData> sizeQuantityInputDataList;
  private Integer totalArticleQty;

  public Long getPriceForTotalQuantity() {
    return priceForTotalQuantity;
  }

  public Long getProductId() {
    return productId;
  }

  public Integer getSellingPrice() {
    return sellingPrice;
  }

  public Integer getShippingFee() {
    return shippingFee;
  }

  public ArrayList<SizeQuantityInputData> getSizeQuantityInputDataList() {
    return sizeQuantityInputDataList;
  }

  public Integer getTotalArticleQty() {
    return totalArticleQty;
  }

  /**
   * Appends data to sizeQuantityInputDataList, first creating an empty ArrayList when the list is
   * null, so two calls on a new object leave a list of size 2. If setSizeQuantityInputDataList
   * installed a caller's list, the appends go into that same list, and a null argument is added as
   * a null element.
   */
  public void setDataList(SizeQuantityInputData data) {
    if (sizeQuantityInputDataList == null) {
      sizeQuantityInputDataList = new ArrayList<>();
    }
    sizeQuantityInputDataList.add(data);
  }

  public void setPriceForTotalQuantity(Long priceForTotalQuantity) {
    this.priceForTotalQuantity = priceForTotalQuantity;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

  public void setSellingPrice(Integer sellingPrice) {
    this.sellingPrice = sellingPrice;
  }

  public void setShippingFee(Integer shippingFee) {
    this.shippingFee = shippingFee;
  }

  public void setSizeQuantityInputDataList(ArrayList<SizeQuantityInputData> sizeQuantityInputDataList) {
    this.sizeQuantityInputDataList = sizeQuantityInputDataList;
  }

  public void setTotalArticleQty(Integer totalArticleQty) {
    this.totalArticleQty = totalArticleQty;
  }

}
