/*
 * Pairs a display text string with a list of PerformerShopData. Both are null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class TopPeformerData {

    private String displayText;

    /**
     * The list is public, so other code can read or replace it directly without going through the
     * getter and setter below.
     */
    public List<PerformerShopData> performerShopDatas;

    public String getDisplayText() {
        return displayText;
    }


    public List<PerformerShopData> getPerformerShopDatas() {
        return performerShopDatas;
    }


    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setPerformerShopDatas(List<PerformerShopData> performerShopDatas) {
        this.performerShopDatas = performerShopDatas;
    }
}
