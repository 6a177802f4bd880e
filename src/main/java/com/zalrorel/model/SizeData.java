/*
 * One size label with a flag for its availability; the flag defaults to false, so a size whose
 * flag was never set reads as unavailable.
 */
package com.zalrorel.model;

public class SizeData {

	private boolean isAvailable;
	private String size;

	public boolean getIsAvailable() {
		return isAvailable;
	}

	public String getSize() {
		return size;
	}

	public void setIsAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
