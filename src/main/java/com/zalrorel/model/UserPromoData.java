/*
 * Holds two UserReferralData references, an acquired one and a last one. Both are null until set.
 * Nothing ties them together, so setting one leaves the other unchanged.
 */
package com.zalrorel.model;

public class UserPromoData {
    private UserReferralData acquiredReferralData;
    private UserReferralData lastReferralData;

    public UserReferralData getAcquiredReferralData() {
        return acquiredReferralData;
    }

    public UserReferralData getLastReferralData() {
        return lastReferralData;
    }

    public void setAcquiredReferralData(UserReferralData acquiredReferralData) {
        this.acquiredReferralData = acquiredReferralData;
    }

    public void setLastReferralData(UserReferralData lastReferralData) {
        this.lastReferralData = lastReferralData;
    }
}
