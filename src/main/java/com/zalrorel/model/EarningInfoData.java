/*
 * Holds three label and value text pairs for an earning: time period, payout date and payment
 * status. The getters and setters are plain. Each label is a separate field from its value, so a
 * caller shows a pair by reading both getters, e.g. getPayoutDateInfoLabel() with
 * getPayoutDateInfo().
 */
package com.zalrorel.model;

public class EarningInfoData {
           private String timePeriodInfoLabel;
           private String payoutDateInfoLabel;
           private String timePeriodInfo;
           /**
            * The payout date is text and is not parsed or validated here.
            */
           private String payoutDateInfo;
           private String paymentStatusLabel;
           /**
            * The payment status is a free string rather than an enum, so any value is accepted and
            * comparisons must match exact spelling and case.
            */
           private String paymentStatus;
           
		public String getPaymentStatus() {
			return paymentStatus;
		}
		public String getPaymentStatusLabel() {
			return paymentStatusLabel;
		}
		public String getPayoutDateInfo() {
			return payoutDateInfo;
		}
		public String getPayoutDateInfoLabel() {
			return payoutDateInfoLabel;
		}
		public String getTimePeriodInfo() {
			return timePeriodInfo;
		}
		public String getTimePeriodInfoLabel() {
			return timePeriodInfoLabel;
		}
		public void setPaymentStatus(String paymentStatus) {
			this.paymentStatus = paymentStatus;
		}
		public void setPaymentStatusLabel(String paymentStatusLabel) {
			this.paymentStatusLabel = paymentStatusLabel;
		}
		public void setPayoutDateInfo(String payoutDateInfo) {
			this.payoutDateInfo = payoutDateInfo;
		}
		public void setPayoutDateInfoLabel(String payoutDateInfoLabel) {
			this.payoutDateInfoLabel = payoutDateInfoLabel;
		}
		public void setTimePeriodInfo(String timePeriodInfo) {
			this.timePeriodInfo = timePeriodInfo;
		}
		public void setTimePeriodInfoLabel(String timePeriodInfoLabel) {
			this.timePeriodInfoLabel = timePeriodInfoLabel;
		}
           
           
}
