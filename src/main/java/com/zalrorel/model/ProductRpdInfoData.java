/*
 * Pairs an info text with a list of ProductRPDData entries; the list is stored and returned by
 * reference and stays null until it is set.
 */
package com.zalrorel.model;

import java.util.List;

public class ProductRpdInfoData {

  private String infoText;
  private List<ProductRPDData> productRPDDatas;

  public String getInfoText() {
    return infoText;
  }

  public List<ProductRPDData> getProductRPDDatas() {
    return productRPDDatas;
  }

  public void setInfoText(String infoText) {
    this.infoText = infoText;
  }

  public void setProductRPDDatas(List<ProductRPDData> productRPDDatas) {
    this.productRPDDatas = productRPDDatas;
  }

}
