/*
 * Wraps a single list of ProductBasicData entries for matching products, stored and returned as
 * given and null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class ProductMatchData {

    private List<ProductBasicData> matchingProductBasicDataList;

    public List<ProductBasicData> getMatchingProductBasicDataList() {
        return matchingProductBasicDataList;
    }

    public void setMatchingProductBasicDataList(
        List<ProductBasicData> matchingProductBasicDataList) {
        this.matchingProductBasicDataList = matchingProductBasicDataList;
    }
}
