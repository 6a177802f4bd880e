package com.zalrorel.model;

public class ZalrorelPlatformData {

    /**
     * Encrypted with the launch key, like the menu data.
     */
    private String param;

    public String getParam() {
        return param;
    }
}
