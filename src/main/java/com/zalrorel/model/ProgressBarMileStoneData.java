/*
 * Groups a header, an info text and a claim button text with an ordered list of
 * ProgressBarMileStone entries. The list is held by reference, may be null until set, and keeps
 * whatever order the caller supplied. This claimButtonText is separate from each milestone's own
 * field of the same name.
 */
package com.zalrorel.model;

import java.util.List;

public class ProgressBarMileStoneData {

  private String                  claimButtonText;
  private String                  header;
  private String                  infoText;
  private List<ProgressBarMileStone> progressBarMileStones;

  public String getClaimButtonText() {
    return claimButtonText;
  }

  public String getHeader() {
    return header;
  }

  public String getInfoText() {
    return infoText;
  }

  public List<ProgressBarMileStone> getProgressBarMileStones() {
    return progressBarMileStones;
  }

  public void setClaimButtonText(String claimButtonText) {
    this.claimButtonText = claimButtonText;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setInfoText(String infoText) {
    this.infoText = infoText;
  }

  public void setProgressBarMileStones(List<ProgressBarMileStone> progressBarMileStones) {
    this.progressBarMileStones = progressBarMileStones;
  }

}
