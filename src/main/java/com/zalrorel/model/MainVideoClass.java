/*
 * Wraps a single list of VideoValueData behind a getter and setter, and the list stays null until
 * it is set.
 */
package com.zalrorel.model;

import java.util.List;

public class MainVideoClass {

    public List<VideoValueData> getVideoValueData() {
        return videoValueData;
    }

    public void setVideoValueData(List<VideoValueData> videoValueData) {
        this.videoValueData = videoValueData;
    }

    private List<VideoValueData>  videoValueData;


}
