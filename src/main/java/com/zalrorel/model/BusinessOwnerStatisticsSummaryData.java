/*
 * Carries order counts, total earnings and store views as independent numbers. Nothing here
 * derives totalOrderCount from directOrderCount and teamOrderCount, so each value is whatever its
 * setter stored.
 */
package com.zalrorel.model;

public class BusinessOwnerStatisticsSummaryData {
    private long directOrderCount;
    private long teamOrderCount;
    private long totalEarnings;
    private long totalOrderCount;
    /**
     * This is an Integer, unlike the long counters, so it can be null when no view count was
     * supplied. The longs read 0 when unset.
     */
    private Integer totalStoreViews;

    public long getDirectOrderCount() {
        return directOrderCount;
    }

    public long getTeamOrderCount() {
        return teamOrderCount;
    }

    public long getTotalEarnings() {
        return totalEarnings;
    }

    public long getTotalOrderCount() {
        return totalOrderCount;
    }

    public Integer getTotalStoreViews() {
        return totalStoreViews;
    }

    public void setDirectOrderCount(long directOrderCount) {
        this.directOrderCount = directOrderCount;
    }

    public void setTeamOrderCount(long teamOrderCount) {
        this.teamOrderCount = teamOrderCount;
    }

    public void setTotalEarnings(long totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setTotalOrderCount(long totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setTotalStoreViews(Integer totalStoreViews) {
        this.totalStoreViews = totalStoreViews;
    }
}
