/*
 * Wraps a ProductAndSimilarProductsResponseData and a ProductRpdInfoData so they travel as one
 * response object; either part is null if its setter was never called, and nothing here links the
 * two.
 */
package com.zalrorel.model;

public class ProductWithRpdAndSimilarProductsResponseData {

  private ProductAndSimilarProductsResponseData productAndSimilarProductsResponseData;
  private ProductRpdInfoData                    productRpdInfoData;

  public ProductAndSimilarProductsResponseData getProductAndSimilarProductsResponseData() {
    return productAndSimilarProductsResponseData;
  }

  public ProductRpdInfoData getProductRpdInfoData() {
    return productRpdInfoData;
  }

  public void setProductAndSimilarProductsResponseData(ProductAndSimilarProductsResponseData productAndSimilarProductsResponseData) {
    this.productAndSimilarProductsResponseData = productAndSimilarProductsResponseData;
  }

  public void setProductRpdInfoData(ProductRpdInfoData productRpdInfoData) {
    this.productRpdInfoData = productRpdInfoData;
  }

}
