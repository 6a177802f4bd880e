/*
 * Holds one ledger row for an earning: order number, date, amount, a labelled related date and a
 * display colour code. All are strings with plain getters and setters, and there are no checks.
 */
package com.zalrorel.model;

public class EarningLedgerData {
         private String orderNo;
         private String earningDate;
         /**
          * The amount is held as a String, so summing rows needs each value parsed first, and
          * string ordering differs from numeric, e.g. "100" sorts before "20".
          */
         private String earningAmount;
         private String earningRelatedInfoDateLabel;
         /**
          * The related date and its label are separate fields, like the pairs in EarningInfoData,
          * and setting one does not set the other.
          */
         private String earningRelatedInfoDate;
         /**
          * The colour code is a free string and is not validated here.
          */
         private String displayColorCode;
         
		public String getDisplayColorCode() {
			return displayColorCode;
		}
		public String getEarningAmount() {
			return earningAmount;
		}
		public String getEarningDate() {
			return earningDate;
		}
		public String getEarningRelatedInfoDate() {
			return earningRelatedInfoDate;
		}
		public String getEarningRelatedInfoDateLabel() {
			return earningRelatedInfoDateLabel;
		}
		public String getOrderNo() {
			return orderNo;
		}
		public void setDisplayColorCode(String displayColorCode) {
			this.displayColorCode = displayColorCode;
		}
		public void setEarningAmount(String earningAmount) {
			this.earningAmount = earningAmount;
		}
		public void setEarningDate(String earningDate) {
			this.earningDate = earningDate;
		}
		public void setEarningRelatedInfoDate(String earningRelatedInfoDate) {
			this.earningRelatedInfoDate = earningRelatedInfoDate;
		}
		public void setEarningRelatedInfoDateLabel(String earningRelatedInfoDateLabel) {
			this.earningRelatedInfoDateLabel = earningRelatedInfoDateLabel;
		}
		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}
          
         
}
