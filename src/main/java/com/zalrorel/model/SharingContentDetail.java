/*
 * Gathers the texts shown for a sharing offer, namely notification, order-detail and popup info
 * texts, a popup header, a member-count text, a share-icon reference text and a shipping-condition
 * text, together with a price and the SharingData used for the share itself. Every field is
 * independent and stays null until its setter runs.
 */
package com.zalrorel.model;

public class SharingContentDetail {

	private String infoTextNotification;
	private String infoTextOrderDetail;
	private String infoTextPopup;
	private String memberCountText;
	private String popupHeader;
	/**
	 * Price is a boxed Integer, so it can be null; unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	private Integer price;
	private String shareIconReferenceText;
	/**
	 * Holds a reference to a SharingData instance rather than a copy of its fields, so later
	 * changes to that object show through here.
	 */
	private SharingData sharingData;
	private String shippingConditionText;

	public String getInfoTextNotification() {
		return infoTextNotification;
	}

	public String getInfoTextOrderDetail() {
		return infoTextOrderDetail;
	}

	public String getInfoTextPopup() {
		return infoTextPopup;
	}

	public String getMemberCountText() {
		return memberCountText;
	}

	public String getPopupHeader() {
		return popupHeader;
	}

	public Integer getPrice() {
		return price;
	}

	public String getShareIconReferenceText() {
		return shareIconReferenceText;
	}

	public SharingData getSharingData() {
		return sharingData;
	}

	public String getShippingConditionText() {
		return shippingConditionText;
	}

	public void setInfoTextNotification(String infoTextNotification) {
		this.infoTextNotification = infoTextNotification;
	}

	public void setInfoTextOrderDetail(String infoTextOrderDetail) {
		this.infoTextOrderDetail = infoTextOrderDetail;
	}

	public void setInfoTextPopup(String infoTextPopup) {
		this.infoTextPopup = infoTextPopup;
	}

	public void setMemberCountText(String memberCountText) {
		this.memberCountText = memberCountText;
	}

	public void setPopupHeader(String popupHeader) {
		this.popupHeader = popupHeader;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setShareIconReferenceText(String shareIconReferenceText) {
		this.shareIconReferenceText = shareIconReferenceText;
	}

	public void setSharingData(SharingData sharingData) {
		this.sharingData = sharingData;
	}

	public void setShippingConditionText(String shippingConditionText) {
		this.shippingConditionText = shippingConditionText;
	}

}
