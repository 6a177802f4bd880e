package com.zalrorel.model;

import java.util.HashMap;
import java.util.Map;

public class GenericButtonData {
	private String buttonText;
	/**
	 * buttonData starts as an empty HashMap, so getButtonData returns null only after
	 * setButtonData(null).
	 */
	private Map<String,String> buttonData=new HashMap<String,String>();
	private String clickLandingType;

    /**
     * @return the buttonData
     */
    public Map<String, String> getButtonData() {
        return buttonData;
    }

    /**
     * @return the buttonText
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * @return the clickLandingType
     */
    public String getClickLandingType() {
        return clickLandingType;
    }

    /**
     * @param buttonData the buttonData to set
     */
    public void setButtonData(Map<String, String> buttonData) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show through
        // getButtonData.
        this.buttonData = buttonData;
    }

    /**
     * @param buttonText the buttonText to set
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * @param clickLandingType the clickLandingType to set
     */
    public void setClickLandingType(String clickLandingType) {
        this.clickLandingType = clickLandingType;
    }

}
