/*
 * Describes one video: URLs for the video, thumbnail and GIF, a header, a key string and sharing
 * data, plus a single VideoKeyData and a list of VideoKeyData. Every field is null until set, and
 * objects are stored by reference.
 */
package com.zalrorel.model;

import java.util.List;

public class VideoValueData {
    private String gifUrl;
    private String thumbnailUrl;
    private String videoHeader;
    /**
     * A plain string kept apart from the videoKeyData object below, so setting one does not change
     * the other.
     */
    private String videoKey;
    /**
     * The single VideoKeyData and the list are set independently. Nothing here requires the single
     * entry to be in the list or keeps the two in step.
     */
    private VideoKeyData videoKeyData;
    private List<VideoKeyData> videoKeyDataList;
    private SharingData videoSharingData;
    private String videoUrl;


    public String getGifUrl() {
        return gifUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoHeader() {
        return videoHeader;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public VideoKeyData getVideoKeyData() {
        return videoKeyData;
    }

    public List<VideoKeyData> getVideoKeyDataList() {
        return videoKeyDataList;
    }

    public SharingData getVideoSharingData() {
        return videoSharingData;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVideoHeader(String videoHeader) {
        this.videoHeader = videoHeader;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public void setVideoKeyData(VideoKeyData videoKeyData) {
        this.videoKeyData = videoKeyData;
    }

    public void setVideoKeyDataList(List<VideoKeyData> videoKeyDataList) {
        this.videoKeyDataList = videoKeyDataList;
    }

    public void setVideoSharingData(SharingData videoSharingData) {
        this.videoSharingData = videoSharingData;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
