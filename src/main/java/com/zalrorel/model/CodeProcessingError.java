/*
 * Holds an error message together with an inviteCodeTakenFromLink string. Both are plain strings
 * that start null.
 */
package com.zalrorel.model;

public class CodeProcessingError {
	private String errorMessage;
	private String inviteCodeTakenFromLink;

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getInviteCodeTakenFromLink() {
		return inviteCodeTakenFromLink;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setInviteCodeTakenFromLink(String inviteCodeTakenFromLink) {
		this.inviteCodeTakenFromLink = inviteCodeTakenFromLink;
	}
}
