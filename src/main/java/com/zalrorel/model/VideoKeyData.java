/*
 * Describes one selectable entry: a language name, an int position, a clicked flag and a
 * VideoValueData.
 */
package com.zalrorel.model;

public class VideoKeyData {

    /**
     * Starts false. Its accessors are isUserCLicked and setUserCLicked, with the same capital
     * letters as the field.
     */
    private boolean isUserCLicked;
    private String languageName;
    /**
     * A primitive int that starts at 0, so an unset position reads as 0.
     */
    private int position;
    /**
     * VideoValueData can hold a VideoKeyData and a list of them, so objects of these two classes
     * can point at each other. Code that walks both links has to guard against cycles.
     */
    private VideoValueData videoValueData;

    public String getLanguageName() {
        return languageName;
    }

    public int getPosition() {
        return position;
    }

    public VideoValueData getVideoValueData() {
        return videoValueData;
    }

    public boolean isUserCLicked() {
        return isUserCLicked;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserCLicked(boolean userCLicked) {
        isUserCLicked = userCLicked;
    }

    public void setVideoValueData(VideoValueData videoValueData) {
        this.videoValueData = videoValueData;
    }
}
