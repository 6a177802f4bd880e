/*
 * Forms a singly linked chain of levels. Each node holds an int level, an incentive string, and
 * the next node, which is null at the end of the chain.
 */
package com.zalrorel.model;

public class LevelIncentiveData {
	/**
	 * A primitive int, so an unset level reads 0.
	 */
	private int level;
	private String incentive;
	private LevelIncentiveData levelIncentiveData;
	public String getIncentive() {
		return incentive;
	}
	public int getLevel() {
		return level;
	}
	public LevelIncentiveData getLevelIncentiveData() {
		return levelIncentiveData;
	}
	public void setIncentive(String incentive) {
		this.incentive = incentive;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLevelIncentiveData(LevelIncentiveData levelIncentiveData) {
		this.levelIncentiveData = levelIncentiveData;
	}
}
