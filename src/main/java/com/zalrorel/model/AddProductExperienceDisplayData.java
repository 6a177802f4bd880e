/*
 * Groups a tip text string with an ExperienceDisplayData and a VideoData object so they can be
 * passed around as one value. The getters return the stored references as they are, and each field
 * stays null until set.
 */
package com.zalrorel.model;

public class AddProductExperienceDisplayData {
    private String addProductExperienceTipText;
    /**
     * The setters keep the caller's object reference, so later changes to that object show through
     * this holder.
     */
    private ExperienceDisplayData experienceDisplayData;
    private VideoData videoData;

    public String getAddProductExperienceTipText() {
        return addProductExperienceTipText;
    }

    public ExperienceDisplayData getExperienceDisplayData() {
        return experienceDisplayData;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void setAddProductExperienceTipText(String addProductExperienceTipText) {
        this.addProductExperienceTipText = addProductExperienceTipText;
    }

    public void setExperienceDisplayData(ExperienceDisplayData experienceDisplayData) {
        this.experienceDisplayData = experienceDisplayData;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }
}
