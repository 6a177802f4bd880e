package com.zalrorel.model;

import java.util.List;

public class TabFilterData {

    private List<TabData> tabDataList;

    public List<TabData> getTabDataList() {
        return tabDataList;
    }
}
