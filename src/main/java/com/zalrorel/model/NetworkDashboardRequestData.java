/*
 * Bundles a network dashboard request: the chosen tab data, a map from filter names to values of
 * any type, and a paging offset that is 0 when unset.
 */
package com.zalrorel.model;

import java.util.Map;

public class NetworkDashboardRequestData {

    public DashboardTabData getDashboardTabData() {
        return dashboardTabData;
    }

    public Map<String, Object> getFilterDataMap() {
        return filterDataMap;
    }

    public int getOffset() {
        return offset;
    }

    public void setDashboardTabData(DashboardTabData dashboardTabData) {
        this.dashboardTabData = dashboardTabData;
    }

    public void setFilterDataMap(Map<String, Object> filterDataMap) {
        this.filterDataMap = filterDataMap;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private DashboardTabData dashboardTabData;
    /**
     * Values are untyped Objects, so readers must cast each entry to the type they expect.
     */
    private Map<String, Object> filterDataMap;
    private int offset;
}
