/*
 * Holds three display strings for a city: a name, a text and an icon URL. Each is null until set
 * and is returned unchanged by its getter.
 */
package com.zalrorel.model;

public class CityData {
	private String cityIconURL;
	private String cityName;
	private String cityText;

	public String getCityIconURL() {
		return cityIconURL;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityText() {
		return cityText;
	}

	public void setCityIconURL(String cityIconURL) {
		this.cityIconURL = cityIconURL;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityText(String cityText) {
		this.cityText = cityText;
	}
}
