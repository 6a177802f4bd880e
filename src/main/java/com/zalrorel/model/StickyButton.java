/*
 * Two button kinds, each carrying the fixed text that getButtonText returns.
 */
package com.zalrorel.model;

public enum StickyButton {

	STICKY_DISMISS("DISMISS"), STICKY_ACTION("Check Details");

	private String buttonText;

	private StickyButton(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getButtonText() {
		return buttonText;
	}

}
