/*
 * Maps one size label to a minimum, a maximum and a default quantity; all three are primitive ints
 * that start at 0, and no relation among them is checked here.
 */
package com.zalrorel.model;

public class SizeQuantityMappingData {

	private int defaultQty;
	private int maxQty;
	private int minQty;
	private String size;

	public int getDefaultQty() {
		return defaultQty;
	}

	public int getMaxQty() {
		return maxQty;
	}

	public int getMinQty() {
		return minQty;
	}

	public String getSize() {
		return size;
	}

	public void setDefaultQty(int defaultQty) {
		this.defaultQty = defaultQty;
	}

	public void setMaxQty(int maxQty) {
		this.maxQty = maxQty;
	}

	public void setMinQty(int minQty) {
		this.minQty = minQty;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
