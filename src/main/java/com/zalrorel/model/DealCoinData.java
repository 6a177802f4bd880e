/*
 * Pairs a deal code with a coin count, using the same field and accessor names as DealCodeData.
 * The count defaults to 0 when unset.
 */
package com.zalrorel.model;

public class DealCoinData {
	    private String dealCode;
	    private int cointCount;
		public int getCointCount() {
			return cointCount;
		}
		public String getDealCode() {
			return dealCode;
		}
		public void setCointCount(int cointCount) {
			this.cointCount = cointCount;
		}
		public void setDealCode(String dealCode) {
			this.dealCode = dealCode;
		}
	    
}
