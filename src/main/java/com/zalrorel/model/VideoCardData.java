/*
 * Wraps one map of strings to strings, which is null until set. Because the type is LinkedHashMap,
 * iterating it returns entries in the order they were first put in.
 */
package com.zalrorel.model;

import java.util.LinkedHashMap;

public class VideoCardData {
    private LinkedHashMap<String, String> videoMap;


    public LinkedHashMap<String, String> getVideoMap() {
        return videoMap;
    }

    public void setVideoMap(LinkedHashMap<String, String> videoMap) {
        this.videoMap = videoMap;
    }
}
