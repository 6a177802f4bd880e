/*
 * Bundles a CodeEnteringScreenData and a CodeProcessingError with two strings: the user-selected
 * code and inviteCodeTakenFromLink. CodeProcessingError has its own inviteCodeTakenFromLink field,
 * and the two are separate, so setting one leaves the other as it was.
 */
package com.zalrorel.model;

public class CodeVerificationData {
	private CodeEnteringScreenData codeEnteringScreenData;
	private CodeProcessingError codeProcessingError;
	private String inviteCodeTakenFromLink;
	private String userSelectedCode;

	public CodeEnteringScreenData getCodeEnteringScreenData() {
		return codeEnteringScreenData;
	}

	public CodeProcessingError getCodeProcessingError() {
		return codeProcessingError;
	}

	public String getInviteCodeTakenFromLink() {
		return inviteCodeTakenFromLink;
	}

	public String getUserSelectedCode() {
		return userSelectedCode;
	}

	public void setCodeEnteringScreenData(CodeEnteringScreenData codeEnteringScreenData) {
		this.codeEnteringScreenData = codeEnteringScreenData;
	}

	public void setCodeProcessingError(CodeProcessingError codeProcessingError) {
		this.codeProcessingError = codeProcessingError;
	}

	public void setInviteCodeTakenFromLink(String inviteCodeTakenFromLink) {
		this.inviteCodeTakenFromLink = inviteCodeTakenFromLink;
	}

	public void setUserSelectedCode(String userSelectedCode) {
		this.userSelectedCode = userSelectedCode;
	}
}
