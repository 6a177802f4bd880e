/*
 * Holds one image-and-text entry: an image URL and a text, each paired with its own alignment
 * string, all set and read through plain accessors with no validation.
 */
package com.zalrorel.model;

public class ProductRPDData {

  /**
   * Alignment values are free strings; nothing here restricts which ones are accepted.
   */
  private String imageAlignment;
  private String imageUrl;
  private String text;
  private String textAlignment;

  public String getImageAlignment() {
    return imageAlignment;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getText() {
    return text;
  }

  public String getTextAlignment() {
    return textAlignment;
  }

  public void setImageAlignment(String imageAlignment) {
    this.imageAlignment = imageAlignment;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextAlignment(String textAlignment) {
    this.textAlignment = textAlignment;
  }

}
