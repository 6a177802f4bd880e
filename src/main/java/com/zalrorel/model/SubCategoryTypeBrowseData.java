/*
 * One browsable sub-category entry: a display text, two icon URLs, an id, a listing type and a
 * selection value, each set independently.
 */
package com.zalrorel.model;

public class SubCategoryTypeBrowseData {

	private String displayText;
	private String iconURL;
	private Long id;
	/**
	 * Selection is held as an int, not a boolean; isSelected() returns that int unchanged, and
	 * setSelected stores any int without a range check.
	 */
	private int isSelected;
	private String listingType;
	private String rapidIconURL;

	public String getDisplayText() {
		return displayText;
	}

	public String getIconURL() {
		return iconURL;
	}

	public Long getId() {
		return id;
	}

	public String getListingType() {
		return listingType;
	}

	public String getRapidIconURL() {
		return rapidIconURL;
	}

	public int isSelected() {
		return isSelected;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setListingType(String listingType) {
		this.listingType = listingType;
	}

	public void setRapidIconURL(String rapidIconURL) {
		this.rapidIconURL = rapidIconURL;
	}

	public void setSelected(int isSelected) {
		this.isSelected = isSelected;
	}
}
