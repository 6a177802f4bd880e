/*
 * Pairs a product's basic data with an int sale count; the count starts at 0 until set, and no
 * range check is made on it.
 */
package com.zalrorel.model;

public class SaleProductData {

	private ProductBasicData productBasicData;
	private int saleCount;

	public ProductBasicData getProductBasicData() {
		return productBasicData;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setProductBasicData(ProductBasicData productBasicData) {
		this.productBasicData = productBasicData;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
}
