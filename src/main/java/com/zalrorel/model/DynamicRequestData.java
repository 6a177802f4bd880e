/*
 * Bundles a click landing type with three string maps for component data, component unit data and
 * request data. The maps are held by reference with plain getters and setters.
 */
package com.zalrorel.model;

import java.util.Map;

public class DynamicRequestData {
       private String clickLandingType;
       /**
        * All three maps start null, so a caller must set a map before adding entries to it.
        */
       private Map<String,String>componentData;
       private Map<String,String>componentUnitData;
       private Map<String,String>requestData;
	public String getClickLandingType() {
		return clickLandingType;
	}
	public Map<String, String> getComponentData() {
		return componentData;
	}
	public Map<String, String> getComponentUnitData() {
		return componentUnitData;
	}
	public Map<String, String> getRequestData() {
		return requestData;
	}
	public void setClickLandingType(String clickLandingType) {
		this.clickLandingType = clickLandingType;
	}
	public void setComponentData(Map<String, String> componentData) {
		this.componentData = componentData;
	}
	public void setComponentUnitData(Map<String, String> componentUnitData) {
		this.componentUnitData = componentUnitData;
	}
	/**
	 * Stores the caller's map itself, not a copy, so later edits to that map show here.
	 */
	public void setRequestData(Map<String, String> requestData) {
		this.requestData = requestData;
	}
       
}
