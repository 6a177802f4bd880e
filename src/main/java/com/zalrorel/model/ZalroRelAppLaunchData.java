/*
 * Groups three data objects for app launch: the merchandised launch data, the shop data in
 * ZalrorelData and the platform data, plus a flag about OTP key generation. Each object is held by
 * reference and is null until its setter runs.
 */
package com.zalrorel.model;

public class ZalroRelAppLaunchData {
    private MerchandisedAppLaunchData merchandisedAppLaunchData;
    private ZalrorelData zalrorelData;
    private ZalrorelPlatformData zalrorelPlatformData;
    /**
     * This flag is primitive, so it reads false unless set, and getShouldOTPKeyGenerated is its
     * only reader.
     */
    private boolean shouldOTPKeyGenerated;

    public MerchandisedAppLaunchData getMerchandisedAppLaunchData() {
        return merchandisedAppLaunchData;
    }

    public ZalrorelData getZalrorelData() {
        return zalrorelData;
    }

    public ZalrorelPlatformData getZalrorelPlatformData() {
        return zalrorelPlatformData;
    }

    public boolean getShouldOTPKeyGenerated() {
        return shouldOTPKeyGenerated;
    }

    public void setMerchandisedAppLaunchData(MerchandisedAppLaunchData merchandisedAppLaunchData) {
        this.merchandisedAppLaunchData = merchandisedAppLaunchData;
    }

    public void setZalrorelData(ZalrorelData zalrorelData) {
        this.zalrorelData = zalrorelData;
    }

    public void setZalrorelPlatformData(ZalrorelPlatformData zalrorelPlatformData) {
        this.zalrorelPlatformData = zalrorelPlatformData;
    }

    public void setShouldOTPKeyGenerated(boolean shouldOTPKeyGenerated) {
        this.shouldOTPKeyGenerated = shouldOTPKeyGenerated;
    }
}
