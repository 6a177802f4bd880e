/*
 * Engagement figures for an item: coin-earned, like and share counts, plus a hasUserLiked flag
 * that defaults to false.
 */
package com.zalrorel.model;

public class SocialEngagementData {

	/**
	 * The counts are Strings, so they can hold text already formatted for display, and any
	 * arithmetic on them needs parsing first.
	 */
	private String coinEarnedCount;
	private boolean hasUserLiked;
	private String likeCount;
	private String shareCount;

	public String getCoinEarnedCount() {
		return coinEarnedCount;
	}

	public boolean getHasUserLiked() {
		return hasUserLiked;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setCoinEarnedCount(String coinEarnedCount) {
		this.coinEarnedCount = coinEarnedCount;
	}

	public void setHasUserLiked(boolean hasUserLiked) {
		this.hasUserLiked = hasUserLiked;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
}
