/*
 * Pairs a header string with a list of FeatureData. Both stay null until set, and the list is
 * stored and returned by reference with no copying.
 */
package com.zalrorel.model;

import java.util.List;

public class TagContent {
    private List<FeatureData> featureDataList;
    private String header;

    public List<FeatureData> getFeatureDataList() {
        return featureDataList;
    }

    public String getHeader() {
        return header;
    }

    public void setFeatureDataList(List<FeatureData> featureDataList) {
        this.featureDataList = featureDataList;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
