/*
 * Holds coin balance figures and info texts as plain bean properties, where one text field is
 * reachable through two accessor pairs.
 */
package com.zalrorel.model;

public class RapidCoinBalanceInfo {

  private Integer balance; 
  private String balanceInfoText;
  private String requiredRapidCoinInfoText;
  private Integer requiredRapidCoinToGrabForFree;
  private Integer totalBalance;

  public Integer getBalance() {
    return balance;
  }

  public String getBalanceInfoText() {
    return balanceInfoText;
  }

  /**
   * Alias for getBalanceInfoText: both read the same field, so bean tooling sees two properties,
   * info and balanceInfoText, backed by one value.
   */
  public String getInfo() {
    return balanceInfoText;
  }

  public String getRequiredRapidCoinInfoText() {
    return requiredRapidCoinInfoText;
  }

  public Integer getRequiredRapidCoinToGrabForFree() {
    return requiredRapidCoinToGrabForFree;
  }

  public Integer getTotalBalance() {
    return totalBalance;
  }

  public void setBalance(Integer balance) {
    this.balance = balance;
  }

  public void setBalanceInfoText(String balanceInfoText) {
    this.balanceInfoText = balanceInfoText;
  }

  /**
   * Also writes balanceInfoText, so setInfo and setBalanceInfoText overwrite each other: calling
   * setBalanceInfoText("a") and then setInfo("b") leaves both getters returning "b".
   */
  public void setInfo(String info) {
    this.balanceInfoText = info;
  }

  public void setRequiredRapidCoinInfoText(String requiredRapidCoinInfoText) {
    this.requiredRapidCoinInfoText = requiredRapidCoinInfoText;
  }

  public void setRequiredRapidCoinToGrabForFree(Integer requiredRapidCoinToGrabForFree) {
    this.requiredRapidCoinToGrabForFree = requiredRapidCoinToGrabForFree;
  }

  public void setTotalBalance(Integer totalBalance) {
    this.totalBalance = totalBalance;
  }

}
