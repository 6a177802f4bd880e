/*
 * Request for a page of earning ledger entries: the dashboard tab, the shop the earnings came
 * from, a free-form filter map, and an offset that starts at 0.
 */
package com.zalrorel.model;

import java.util.Map;

public class ShopEarningDetailLedgersRequestData {

	private DashboardTabData dashboardTabData;
	private Long earnedFromShopId;
	/**
	 * The map is stored and returned by reference, and its values are typed only as Object, so a
	 * reader must cast each value to the type it expects.
	 */
	private Map<String,Object> filterDataMap;
	private int offset;

	public DashboardTabData getDashboardTabData() {
		return dashboardTabData;
	}

	public Long getEarnedFromShopId() {
		return earnedFromShopId;
	}

	public Map<String,Object> getFilterDataMap() {
		return filterDataMap;
	}

	public int getOffset() {
		return offset;
	}

	public void setDashboardTabData(DashboardTabData dashboardTabData) {
		this.dashboardTabData = dashboardTabData;
	}

	public void setEarnedFromShopId(Long earnedFromShopId) {
		this.earnedFromShopId = earnedFromShopId;
	}

	public void setFilterDataMap(Map<String,Object> filterDataMap) {
		this.filterDataMap = filterDataMap;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

}
