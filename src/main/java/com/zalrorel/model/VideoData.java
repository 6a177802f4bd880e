/*
 * Holds a list of VideoCardData that is null until set, and is stored and returned by reference
 * with no copying.
 */
package com.zalrorel.model;

import java.util.List;

public class VideoData {
    private List<VideoCardData> videoCardDatas;

    public List<VideoCardData> getVideoCardDatas() {
        return videoCardDatas;
    }

    public void setVideoCardDatas(List<VideoCardData> videoCardDatas) {
        this.videoCardDatas = videoCardDatas;
    }
}
