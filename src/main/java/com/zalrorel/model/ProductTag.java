/*
 * Holds a tag's icon string, its display text and a nested TagContent object, with plain accessors
 * and no checks.
 */
package com.zalrorel.model;

public class ProductTag {

  private String icon;
  private TagContent tagContent;
  private String text;

  public String getIcon() {
    return icon;
  }

  public TagContent getTagContent() {
    return tagContent;
  }

  public String getText() {
    return text;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setTagContent(TagContent tagContent) {
    this.tagContent = tagContent;
  }

  public void setText(String text) {
    this.text = text;
  }

}
