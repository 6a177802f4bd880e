/*
 * Holds a header string together with a list of per-product sale entries, each a SaleProductData
 * that pairs a product with its sale count; it only stores and returns what callers set.
 */
package com.zalrorel.model;

import java.util.List;

public class SaleData {

	private String saleDataHeader;
	private List<SaleProductData> saleProductDataList;

	public String getSaleDataHeader() {
		return saleDataHeader;
	}

	public List<SaleProductData> getSaleProductDataList() {
		return saleProductDataList;
	}

	public void setSaleDataHeader(String saleDataHeader) {
		this.saleDataHeader = saleDataHeader;
	}

	public void setSaleProductDataList(List<SaleProductData> saleProductDataList) {
		this.saleProductDataList = saleProductDataList;
	}

}
