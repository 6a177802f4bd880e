/*
 * Three display strings for a shop's customer-support block: a header text, a smaller text and a
 * support-center contact string, each null until set.
 */
package com.zalrorel.model;

public class ShopCustomerSupportData {

	private String headerText;
	private String smallText;
	private String supportCenterContact;

	public String getHeaderText() {
		return headerText;
	}

	public String getSmallText() {
		return smallText;
	}

	public String getSupportCenterContact() {
		return supportCenterContact;
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}

	public void setSmallText(String smallText) {
		this.smallText = smallText;
	}

	public void setSupportCenterContact(String supportCenterContact) {
		this.supportCenterContact = supportCenterContact;
	}

}
