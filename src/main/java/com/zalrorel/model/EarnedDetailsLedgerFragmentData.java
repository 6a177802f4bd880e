/*
 * Bundles a dashboard tab, a shop id and a filter map for a ledger view. It has the same tab and
 * shop fields as EarningAndPaymentDashboardRequestData, plus the filters.
 */
package com.zalrorel.model;

import java.util.Map;

public class EarnedDetailsLedgerFragmentData {
        private DashboardTabData dashboardTabData;
        private Long shopId;
        /**
         * The values are typed Object, so readers must cast each entry, and a wrong cast throws
         * ClassCastException where it is read.
         */
        private Map<String,Object>filterDataMap;
		public DashboardTabData getDashboardTabData() {
			return dashboardTabData;
		}
		public Map<String, Object> getFilterDataMap() {
			return filterDataMap;
		}
		public Long getShopId() {
			return shopId;
		}
		public void setDashboardTabData(DashboardTabData dashboardTabData) {
			this.dashboardTabData = dashboardTabData;
		}
		public void setFilterDataMap(Map<String, Object> filterDataMap) {
			this.filterDataMap = filterDataMap;
		}
		public void setShopId(Long shopId) {
			this.shopId = shopId;
		}
        
        
}
