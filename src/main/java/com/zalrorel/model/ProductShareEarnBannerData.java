/*
 * Holds a banner key and a string-to-string map as plain properties; the map is kept by reference,
 * and nothing checks that the key appears in it.
 */
package com.zalrorel.model;

import java.util.Map;

public class ProductShareEarnBannerData {

  private String             shareEarnBannerKey;
  private Map<String, String> shareEarnBannerMap;

  public String getShareEarnBannerKey() {
    return shareEarnBannerKey;
  }

  public Map<String, String> getShareEarnBannerMap() {
    return shareEarnBannerMap;
  }

  public void setShareEarnBannerKey(String shareEarnBannerKey) {
    this.shareEarnBannerKey = shareEarnBannerKey;
  }

  public void setShareEarnBannerMap(Map<String, String> shareEarnBannerMap) {
    this.shareEarnBannerMap = shareEarnBannerMap;
  }

}
