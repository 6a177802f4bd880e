/*
 * Serializable settings for a sticky item: an action button and a dismiss button, each a
 * StickyButton constant, a flag for cancelling on click, and an expiry time held as a nullable
 * Long.
 */
package com.zalrorel.model;

import java.io.Serializable;

public class StickyData implements Serializable {

	/**
	 * Enum values serialize by constant name, so a StickyButton value comes back as the same
	 * constant after serialization.
	 */
	private StickyButton actionButton;
	private boolean autoCancelOnClick;
	private StickyButton dismissButton;
	private Long expiryTime;

	public StickyButton getActionButton() {
		return actionButton;
	}

	public boolean getAutoCancelOnClick() {
		return autoCancelOnClick;
	}

	public StickyButton getDismissButton() {
		return dismissButton;
	}

	public Long getExpiryTime() {
		return expiryTime;
	}

	public void setActionButton(StickyButton actionButton) {
		this.actionButton = actionButton;
	}

	public void setAutoCancelOnClick(boolean autoCancelOnClick) {
		this.autoCancelOnClick = autoCancelOnClick;
	}

	public void setDismissButton(StickyButton dismissButton) {
		this.dismissButton = dismissButton;
	}

	public void setExpiryTime(Long expiryTime) {
		this.expiryTime = expiryTime;
	}

}
