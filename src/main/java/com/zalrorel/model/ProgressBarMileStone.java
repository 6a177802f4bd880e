/*
 * Describes one milestone on a progress bar: upper and lower texts, an icon, claim button text,
 * numeric progress values, a dynamic request object, and flags for achieved, current, boundary and
 * tick-mark state. The fields are independent bean properties, and nothing derives
 * progressBarPercent from progressvalue and maxValue or checks that the percent falls in any
 * range.
 */
package com.zalrorel.model;

public class ProgressBarMileStone {

  private String             claimButtonText;
  private DynamicRequestData dynamicRequestData;
  private String             iconURL;
  /**
   * The four flags are primitives that default to false; three use getIs/setIs accessors, while
   * showTickMark uses getShowTickMark.
   */
  private boolean            isAchieved;
  private boolean            isBoundaryCondition;
  private boolean            isCurrentValue;
  private String             lowerText;
  /**
   * Integer wrapper, like progressBarPercent and progressvalue: null until set, so unboxing any of
   * them without a check throws NullPointerException.
   */
  private Integer              maxValue;
  private String             mileStoneText;
  /**
   * Kept as a String while maxValue and progressvalue are Integer, so it cannot be compared with
   * them numerically without parsing.
   */
  private String             mileStoneValue;
  private Integer              progressBarPercent;
  /**
   * The lowercase v carries into getProgressvalue and setProgressvalue, so bean tooling names this
   * property progressvalue, not progressValue.
   */
  private Integer              progressvalue;
  private boolean            showTickMark;
  private String             upperText;

  public String getClaimButtonText() {
    return claimButtonText;
  }

  public DynamicRequestData getDynamicRequestData() {
    return dynamicRequestData;
  }

  public String getIconURL() {
    return iconURL;
  }

  public boolean getIsAchieved() {
    return isAchieved;
  }

  public boolean getIsBoundaryCondition() {
    return isBoundaryCondition;
  }

  public boolean getIsCurrentValue() {
    return isCurrentValue;
  }

  public String getLowerText() {
    return lowerText;
  }

  public Integer getMaxValue() {
    return maxValue;
  }

  public String getMileStoneText() {
    return mileStoneText;
  }

  public String getMileStoneValue() {
    return mileStoneValue;
  }

  public Integer getProgressBarPercent() {
    return progressBarPercent;
  }

  public Integer getProgressvalue() {
    return progressvalue;
  }

  public boolean getShowTickMark() {
    return showTickMark;
  }

  public String getUpperText() {
    return upperText;
  }

  public void setClaimButtonText(String claimButtonText) {
    this.claimButtonText = claimButtonText;
  }

  public void setDynamicRequestData(DynamicRequestData dynamicRequestData) {
    this.dynamicRequestData = dynamicRequestData;
  }

  public void setIconURL(String iconURL) {
    this.iconURL = iconURL;
  }

  public void setIsAchieved(boolean isAchieved) {
    this.isAchieved = isAchieved;
  }

  public void setIsBoundaryCondition(boolean isBoundaryCondition) {
    this.isBoundaryCondition = isBoundaryCondition;
  }

  public void setIsCurrentValue(boolean isCurrentValue) {
    this.isCurrentValue = isCurrentValue;
  }

  public void setLowerText(String lowerText) {
    this.lowerText = lowerText;
  }

  public void setMaxValue(Integer maxValue) {
    this.maxValue = maxValue;
  }

  public void setMileStoneText(String mileStoneText) {
    this.mileStoneText = mileStoneText;
  }

  public void setMileStoneValue(String mileStoneValue) {
    this.mileStoneValue = mileStoneValue;
  }

  public void setProgressBarPercent(Integer progressBarPercent) {
    this.progressBarPercent = progressBarPercent;
  }

  public void setProgressvalue(Integer progressvalue) {
    this.progressvalue = progressvalue;
  }

  public void setShowTickMark(boolean showTickMark) {
    this.showTickMark = showTickMark;
  }

  public void setUpperText(String upperText) {
    this.upperText = upperText;
  }

}
