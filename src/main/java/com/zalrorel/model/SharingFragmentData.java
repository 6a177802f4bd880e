/*
 * Holds what a sharing view needs: a description, a sharing medium, the SharingData for the share,
 * and two lists of SharingImageData, one of them named for other colors. Each SharingImageData
 * carries its own checked flag, so selection state lives in the list elements rather than in this
 * object.
 */
package com.zalrorel.model;

import java.util.List;

public class SharingFragmentData {

	private String description;
	/**
	 * Both list fields are stored and returned by reference, so editing a returned list edits this
	 * object's state.
	 */
	private List<SharingImageData> otherColorSharingImageDataList;
	private SharingData sharingData;
	private List<SharingImageData> sharingImageDataList;
	private String sharingMedium;

	public String getDescription() {
		return description;
	}

	public List<SharingImageData> getOtherColorSharingImageDataList() {
		return otherColorSharingImageDataList;
	}

	public SharingData getSharingData() {
		return sharingData;
	}

	public List<SharingImageData> getSharingImageDataList() {
		return sharingImageDataList;
	}

	public String getSharingMedium() {
		return sharingMedium;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOtherColorSharingImageDataList(
			List<SharingImageData> otherColorSharingImageDataList) {
		this.otherColorSharingImageDataList = otherColorSharingImageDataList;
	}

	public void setSharingData(SharingData sharingData) {
		this.sharingData = sharingData;
	}

	public void setSharingImageDataList(
			List<SharingImageData> sharingImageDataList) {
		this.sharingImageDataList = sharingImageDataList;
	}

	public void setSharingMedium(String sharingMedium) {
		this.sharingMedium = sharingMedium;
	}

}
