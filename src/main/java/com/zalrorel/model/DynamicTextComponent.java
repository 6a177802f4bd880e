/*
 * Holds the content of a text block: header and icon texts with their colour codes, a sharing text
 * and share flag, a know-more text with a landing type and content link, an HTML text, and nested
 * sharing and popup objects. Each field has a plain getter and setter, and no field is derived
 * from or checked against another. Every field starts null except shouldShare, which starts false.
 */
package com.zalrorel.model;

public class DynamicTextComponent {
                private String icon;
                private String header;
                /**
                 * The colour codes are plain strings, and nothing here checks their format.
                 */
                private String headerTextColorCode;
                private String iconText;
                private String iconTextColorCode;
                /**
                 * sharingText, sharingData and shouldShare are independent. Setting one leaves the
                 * others unchanged, so a caller must keep them consistent itself.
                 */
                private String sharingText;
                private String knowMoreText;
                /**
                 * The know-more landing type and content link are separate strings, and neither is
                 * checked or required when the other is set.
                 */
                private String knowMoreLandingType;
                private String knowMoreContentLink;
                private SharingData sharingData;
                private GenericPopupData genericPopupData;
                /**
                 * The HTML text is stored as given, with no parsing or escaping in this class.
                 */
                private String htmlText;
                /**
                 * Defaults to false. The accessor is getShouldShare rather than isShouldShare.
                 */
                private boolean shouldShare;
		public GenericPopupData getGenericPopupData() {
			return genericPopupData;
		}
		public String getHeader() {
			return header;
		}
		public String getHeaderTextColorCode() {
			return headerTextColorCode;
		}
		public String getHtmlText() {
			return htmlText;
		}
		public String getIcon() {
			return icon;
		}
		public String getIconText() {
			return iconText;
		}
		public String getIconTextColorCode() {
			return iconTextColorCode;
		}
		public String getKnowMoreContentLink() {
			return knowMoreContentLink;
		}
		public String getKnowMoreLandingType() {
			return knowMoreLandingType;
		}
		public String getKnowMoreText() {
			return knowMoreText;
		}
		/**
		 * Returns the held SharingData object itself, so changes made through it affect this
		 * component.
		 */
		public SharingData getSharingData() {
			return sharingData;
		}
		public String getSharingText() {
			return sharingText;
		}
		public boolean getShouldShare() {
			return shouldShare;
		}
		public void setGenericPopupData(GenericPopupData genericPopupData) {
			this.genericPopupData = genericPopupData;
		}
		public void setHeader(String header) {
			this.header = header;
		}
		public void setHeaderTextColorCode(String headerTextColorCode) {
			this.headerTextColorCode = headerTextColorCode;
		}
		public void setHtmlText(String htmlText) {
			this.htmlText = htmlText;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public void setIconText(String iconText) {
			this.iconText = iconText;
		}
		public void setIconTextColorCode(String iconTextColorCode) {
			this.iconTextColorCode = iconTextColorCode;
		}
		public void setKnowMoreContentLink(String knowMoreContentLink) {
			this.knowMoreContentLink = knowMoreContentLink;
		}
		public void setKnowMoreLandingType(String knowMoreLandingType) {
			this.knowMoreLandingType = knowMoreLandingType;
		}
		public void setKnowMoreText(String knowMoreText) {
			this.knowMoreText = knowMoreText;
		}
		public void setSharingData(SharingData sharingData) {
			this.sharingData = sharingData;
		}
		public void setSharingText(String sharingText) {
			this.sharingText = sharingText;
		}
		public void setShouldShare(boolean shouldShare) {
			this.shouldShare = shouldShare;
		}
                
                
                
}
