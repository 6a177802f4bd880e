/*
 * Pairs an image URL with a checked flag; with no no-argument constructor, every instance is built
 * with both values given, and either can be changed later through its setter.
 */
package com.zalrorel.model;

public class SharingImageData {

	private String ImageUrl;
	private boolean isChecked;

	public SharingImageData(String imageUrl, boolean isChecked) {
		super();
		ImageUrl = imageUrl;
		this.isChecked = isChecked;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

}
