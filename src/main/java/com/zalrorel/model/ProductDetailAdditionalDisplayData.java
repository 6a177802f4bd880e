/*
 * Describes one extra section of a product detail view: a header, bullet text lines, an icon image
 * URL, a more-info label and a detail link URL, each stored and returned as given with no checks.
 */
package com.zalrorel.model;

import java.util.List;

public class ProductDetailAdditionalDisplayData  {
    private String headerText;
    /**
     * The bullet list is held by reference, so its order and contents are exactly what the setter
     * received, including null or empty.
     */
    private List<String> bulletTextList;
    private String iconImageUrl;
    private String moreInfoText;
    private String detailLinkUrl;


    public List<String> getBulletTextList() {
        return bulletTextList;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getDetailLinkUrl() {
        return detailLinkUrl;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public void setBulletTextList(List<String> bulletTextList) {
        this.bulletTextList = bulletTextList;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setDetailLinkUrl(String detailLinkUrl) {
        this.detailLinkUrl = detailLinkUrl;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }
}
