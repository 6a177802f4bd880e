/*
 * Holds a tag's text and a type string; the type is free text rather than an enum, so any value is
 * accepted.
 */
package com.zalrorel.model;

public class QualityTag {

  private String  tagText;
  private String tagType;

  public String getTagText() {
    return tagText;
  }

  public String getTagType() {
    return tagType;
  }

  public void setTagText(String tagText) {
    this.tagText = tagText;
  }

  public void setTagType(String tagType) {
    this.tagType = tagType;
  }

}
