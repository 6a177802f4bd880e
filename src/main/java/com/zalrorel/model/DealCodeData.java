/*
 * Holds the state of a deal code shown to the user: the code, two applied messages, an expiry
 * time, whether the entry layout should show, whether applying failed, and a coin message with a
 * count. All fields are plain with getters and setters, and nothing here links the failure flag to
 * the messages or the count.
 */
package com.zalrorel.model;

public class DealCodeData {
          private String dealCode;
          private String dealAppliedMessage1;
          private String dealAppliedMessage2;
          /**
           * Defaults to false, so a new object reports the entry layout as hidden until
           * setShouldDisplayDealCodeEnteringLayout(true) is called.
           */
          private boolean shouldDisplayDealCodeEnteringLayout;
          /**
           * The expiry time is stored as text and is never parsed or compared in this class.
           */
          private String dealExpiryTime;
	  /**
	   * Defaults to false, so a fresh object reads as not failed even if no apply was attempted.
	   */
	  private boolean isApplyDealCodeFailed;
	  private String coinMessage;
	  /**
	   * An int defaults to 0, so an unset count and a real zero look the same. The spelling
	   * cointCount matches DealCoinData's accessors.
	   */
	  private int cointCount;
	public String getCoinMessage() {
		return coinMessage;
	}
	public int getCointCount() {
		return cointCount;
	}
	public String getDealAppliedMessage1() {
		return dealAppliedMessage1;
	}
	public String getDealAppliedMessage2() {
		return dealAppliedMessage2;
	}
	public String getDealCode() {
		return dealCode;
	}
	
	public String getDealExpiryTime() {
		return dealExpiryTime;
	}
	public boolean getIsApplyDealCodeFailed() {
		return isApplyDealCodeFailed;
	}
	public boolean getShouldDisplayDealCodeEnteringLayout() {
		return shouldDisplayDealCodeEnteringLayout;
	}
	public void setCoinMessage(String coinMessage) {
		this.coinMessage = coinMessage;
	}
	public void setCointCount(int cointCount) {
		this.cointCount = cointCount;
	}
	public void setDealAppliedMessage1(String dealAppliedMessage1) {
		this.dealAppliedMessage1 = dealAppliedMessage1;
	}
	public void setDealAppliedMessage2(String dealAppliedMessage2) {
		this.dealAppliedMessage2 = dealAppliedMessage2;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}
	
	public void setDealExpiryTime(String dealExpiryTime) {
		this.dealExpiryTime = dealExpiryTime;
	}
	public void setIsApplyDealCodeFailed(boolean isApplyDealCodeFailed) {
		this.isApplyDealCodeFailed = isApplyDealCodeFailed;
	}
	public void setShouldDisplayDealCodeEnteringLayout(boolean shouldDisplayDealCodeEnteringLayout) {
		this.shouldDisplayDealCodeEnteringLayout = shouldDisplayDealCodeEnteringLayout;
	}
          
          
}
