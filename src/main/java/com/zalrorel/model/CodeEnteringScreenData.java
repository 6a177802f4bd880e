/*
 * Holds a code string, two message strings and one boolean flag, with plain accessors and no
 * validation.
 */
package com.zalrorel.model;

public class CodeEnteringScreenData {
	private String code;
	private String screenMessage;
	private boolean shouldLandOnOTPScreen;
	private String stripMessage;

	public String getCode() {
		return code;
	}

	public String getScreenMessage() {
		return screenMessage;
	}

	/**
	 * This boolean getter uses a get prefix, so bean-style tools call the property
	 * shouldLandOnOTPScreen. It reads false until set.
	 */
	public boolean getShouldLandOnOTPScreen() {
		return shouldLandOnOTPScreen;
	}

	public String getStripMessage() {
		return stripMessage;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setScreenMessage(String screenMessage) {
		this.screenMessage = screenMessage;
	}

	public void setShouldLandOnOTPScreen(boolean shouldLandOnOTPScreen) {
		this.shouldLandOnOTPScreen = shouldLandOnOTPScreen;
	}

	public void setStripMessage(String stripMessage) {
		this.stripMessage = stripMessage;
	}
}
