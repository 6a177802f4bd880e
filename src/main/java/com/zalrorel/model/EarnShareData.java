/*
 * Holds the texts for an earn-and-share block: icon, header, info text, and a know-more text with
 * its landing type. All are strings with plain getters and setters. Four of the fields share names
 * with DynamicTextComponent, but the types are unrelated, so values must be copied field by field.
 */
package com.zalrorel.model;

public class EarnShareData {
         private String icon;
         private String header;
         /**
          * infoText has no counterpart in DynamicTextComponent. All five fields start null.
          */
         private String infoText;
         private String knowMoreText;
         private String knowMoreLandingType;
         
         
		public String getHeader() {
			return header;
		}
		public String getIcon() {
			return icon;
		}
		public String getInfoText() {
			return infoText;
		}
		public String getKnowMoreLandingType() {
			return knowMoreLandingType;
		}
		public String getKnowMoreText() {
			return knowMoreText;
		}
		public void setHeader(String header) {
			this.header = header;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public void setInfoText(String infoText) {
			this.infoText = infoText;
		}
		public void setKnowMoreLandingType(String knowMoreLandingType) {
			this.knowMoreLandingType = knowMoreLandingType;
		}
		public void setKnowMoreText(String knowMoreText) {
			this.knowMoreText = knowMoreText;
		}
         
         
            
}
