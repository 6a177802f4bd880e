package com.zalrorel.model;

import java.util.List;

public class OrderStatusJourneyData {

    /**
     * The two flags use different accessor styles: isCompletedStep() and setCompletedStep() expose
     * "completedStep", while getIsCurrentStatus() and setIsCurrentStatus() expose
     * "isCurrentStatus". Keep the names if anything maps them by bean name.
     */
    private boolean      isCompletedStep;
    private boolean      isCurrentStatus;
    private List<String> journeyHtmlSubTextList;
    private String       sideText1;
    private String       sideText2;
    private String       titleText;

    /**
     * @return the isCurrentStatus
     */
    public boolean getIsCurrentStatus() {
        return isCurrentStatus;
    }

    /**
     * @return the journeyHtmlSubTextList
     */
    public List<String> getJourneyHtmlSubTextList() {
        return journeyHtmlSubTextList;
    }

    /**
     * @return the sideText1
     */
    public String getSideText1() {
        return sideText1;
    }

    /**
     * @return the sideText2
     */
    public String getSideText2() {
        return sideText2;
    }

    /**
     * @return the titleText
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * @return the isCompletedStep
     */
    public boolean isCompletedStep() {
        return isCompletedStep;
    }

    /**
     * @param isCompletedStep the isCompletedStep to set
     */
    public void setCompletedStep(boolean isCompletedStep) {
        this.isCompletedStep = isCompletedStep;
    }

    /**
     * @param isCurrentStatus the isCurrentStatus to set
     */
    public void setIsCurrentStatus(boolean isCurrentStatus) {
        this.isCurrentStatus = isCurrentStatus;
    }

    /**
     * @param journeyHtmlSubTextList the journeyHtmlSubTextList to set
     */
    public void setJourneyHtmlSubTextList(List<String> journeyHtmlSubTextList) {
        // The list is stored by reference, so later changes by the caller show through the getter;
        // it is null until set.
        this.journeyHtmlSubTextList = journeyHtmlSubTextList;
    }

    /**
     * @param sideText1 the sideText1 to set
     */
    public void setSideText1(String sideText1) {
        this.sideText1 = sideText1;
    }

    /**
     * @param sideText2 the sideText2 to set
     */
    public void setSideText2(String sideText2) {
        this.sideText2 = sideText2;
    }

    /**
     * @param titleText the titleText to set
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

}
