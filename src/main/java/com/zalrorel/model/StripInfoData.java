/*
 * Texts for a strip display, namely singleText, stripText1 and tripText2, together with the coins
 * needed, which is held as a boxed Integer that may be null and stays null until set.
 */
package com.zalrorel.model;

public class StripInfoData {

	private Integer coinsNeeded;
	private String singleText;
	private String stripText1;
	private String tripText2;

	public Integer getCoinsNeeded() {
		return coinsNeeded;
	}

	public String getSingleText() {
		return singleText;
	}

	public String getStripText1() {
		return stripText1;
	}

	public String getTripText2() {
		return tripText2;
	}

	public void setCoinsNeeded(Integer coinsNeeded) {
		this.coinsNeeded = coinsNeeded;
	}

	public void setSingleText(String singleText) {
		this.singleText = singleText;
	}

	public void setStripText1(String stripText1) {
		this.stripText1 = stripText1;
	}

	public void setTripText2(String tripText2) {
		this.tripText2 = tripText2;
	}
}
