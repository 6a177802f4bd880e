/*
 * Stores three template strings, for a sharing code, a sharing text and a sharing URL, plus a
 * supportedVersion string; nothing here fills in or applies the templates, it only holds them.
 */
package com.zalrorel.model;

public class SharingTemplateData {

	private String sharingCodeTemplate;
	private String sharingTextTemplate;
	private String sharingURLTemplate;
	/**
	 * Kept as a String, so any comparison against another version is left to the code that reads
	 * it.
	 */
	private String supportedVersion;

	public String getSharingCodeTemplate() {
		return sharingCodeTemplate;
	}

	public String getSharingTextTemplate() {
		return sharingTextTemplate;
	}

	public String getSharingURLTemplate() {
		return sharingURLTemplate;
	}

	public String getSupportedVersion() {
		return supportedVersion;
	}

	public void setSharingCodeTemplate(String sharingCodeTemplate) {
		this.sharingCodeTemplate = sharingCodeTemplate;
	}

	public void setSharingTextTemplate(String sharingTextTemplate) {
		this.sharingTextTemplate = sharingTextTemplate;
	}

	public void setSharingURLTemplate(String sharingURLTemplate) {
		this.sharingURLTemplate = sharingURLTemplate;
	}

	public void setSupportedVersion(String supportedVersion) {
		this.supportedVersion = supportedVersion;
	}

}
