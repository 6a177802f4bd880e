/*
 * Describes one dashboard tab by its title, a selected flag and a string map of request data, held
 * in plain fields with getters and setters.
 */
package com.zalrorel.model;

import java.util.Map;

public class DashboardTabData {
     private String title;
     /**
      * The accessors are isSelected and setSelected, so bean tools name the property "selected".
      * The field defaults to false.
      */
     private boolean isSelected;
     private Map<String,String>requestData;
	public Map<String, String> getRequestData() {
		return requestData;
	}
	public String getTitle() {
		return title;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setRequestData(Map<String, String> requestData) {
		this.requestData = requestData;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	 
	 
}
