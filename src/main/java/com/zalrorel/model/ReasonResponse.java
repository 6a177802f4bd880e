/*
 * Holds a list of ReasonData entries; the setter keeps the caller's list, so later changes made
 * through that list show here.
 */
package com.zalrorel.model;

import java.util.ArrayList;

public class ReasonResponse {
    private ArrayList<ReasonData> reasonDataList;

    public ArrayList<ReasonData> getReasonDataList() {
        return reasonDataList;
    }

    public void setReasonDataList(ArrayList<ReasonData> reasonDataList) {
        this.reasonDataList = reasonDataList;
    }
}
