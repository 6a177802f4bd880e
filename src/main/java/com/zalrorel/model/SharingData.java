/*
 * Serializable set of four strings that describe one share: a code, an image, a text and a URL.
 */
package com.zalrorel.model;

import java.io.Serializable;

/**
 * All four fields are Strings, which are serializable, so default serialization of an instance
 * does not fail on its fields.
 */
public class SharingData implements Serializable {

	private String sharingCode;
	private String sharingImage;
	private String sharingText;
	private String sharingURL;

	public String getSharingCode() {
		return sharingCode;
	}

	public String getSharingImage() {
		return sharingImage;
	}

	public String getSharingText() {
		return sharingText;
	}

	public String getSharingURL() {
		return sharingURL;
	}

	public void setSharingCode(String sharingCode) {
		this.sharingCode = sharingCode;
	}

	public void setSharingImage(String sharingImage) {
		this.sharingImage = sharingImage;
	}

	public void setSharingText(String sharingText) {
		this.sharingText = sharingText;
	}

	public void setSharingURL(String sharingURL) {
		this.sharingURL = sharingURL;
	}

}
