package com.zalrorel.model;

public class ChannelData {

    private String channelName;
    private String channelType;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }
}
