/*
 * Groups two incentive strings with a LevelIncentiveData object, which can chain further levels
 * through its own nested reference. Each accessor plainly gets or sets one field, and none has a
 * default, so every field starts null.
 */
package com.zalrorel.model;

public class IncentiveInformationDetail {
	private String incentiveOne;
	private String incentiveTwo;
	private LevelIncentiveData levelIncentiveData;
	
	public String getIncentiveOne() {
		return incentiveOne;
	}
	public String getIncentiveTwo() {
		return incentiveTwo;
	}
	public LevelIncentiveData getLevelIncentiveData() {
		return levelIncentiveData;
	}
	public void setIncentiveOne(String incentiveOne) {
		this.incentiveOne = incentiveOne;
	}
	public void setIncentiveTwo(String incentiveTwo) {
		this.incentiveTwo = incentiveTwo;
	}
	public void setLevelIncentiveData(LevelIncentiveData levelIncentiveData) {
		this.levelIncentiveData = levelIncentiveData;
	}
}
