/*
 * Pairs a dashboard tab with a shop id for a dashboard request, using plain getters and setters.
 */
package com.zalrorel.model;

public class EarningAndPaymentDashboardRequestData {
          private DashboardTabData dashboardTabData;
          /**
           * shopId is a Long, so it can be null, and unboxing an unset id to long throws
           * NullPointerException.
           */
          private Long shopId;
          
		public DashboardTabData getDashboardTabData() {
			return dashboardTabData;
		}
		public Long getShopId() {
			return shopId;
		}
		public void setDashboardTabData(DashboardTabData dashboardTabData) {
			this.dashboardTabData = dashboardTabData;
		}
		public void setShopId(Long shopId) {
			this.shopId = shopId;
		}
          
          
}
