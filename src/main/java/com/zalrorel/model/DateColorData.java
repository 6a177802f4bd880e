/*
 * Holds display strings for one date entry: the date, a colour code, a label and a text shown
 * after friend confirmation. The getters and setters are plain, with no parsing or checks.
 */
package com.zalrorel.model;

public class DateColorData {
          /**
           * The date is kept as text and no format is enforced, so any string is accepted, and
           * ordering or arithmetic on dates needs parsing first.
           */
          private String date;
          /**
           * The colour code is a free string and is not checked here.
           */
          private String colorCode;
          private String dateLabel;
          private String afterFriendConfirmationText;
		public String getAfterFriendConfirmationText() {
			return afterFriendConfirmationText;
		}
		public String getColorCode() {
			return colorCode;
		}
		public String getDate() {
			return date;
		}
		public String getDateLabel() {
			return dateLabel;
		}
		public void setAfterFriendConfirmationText(String afterFriendConfirmationText) {
			this.afterFriendConfirmationText = afterFriendConfirmationText;
		}
		public void setColorCode(String colorCode) {
			this.colorCode = colorCode;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setDateLabel(String dateLabel) {
			this.dateLabel = dateLabel;
		}
          
          
}
