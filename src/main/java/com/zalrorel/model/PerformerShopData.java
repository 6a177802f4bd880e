package com.zalrorel.model;

public class PerformerShopData {

    private String imageIconUrl;
    /**
     * Held as a string exactly as set, so no arithmetic is done on it here.
     */
    private String incentiveEarned;
    /**
     * Boxed Integer, null until set; nothing here limits its range.
     */
    private Integer starCount;

    /**
     * @return the imageIconUrl
     */
    public String getImageIconUrl() {
        return imageIconUrl;
    }

    /**
     * @return the incentiveEarned
     */
    public String getIncentiveEarned() {
        return incentiveEarned;
    }

    /**
     * @return the starCount
     */
    public Integer getStarCount() {
        return starCount;
    }

    /**
     * @param imageIconUrl the imageIconUrl to set
     */
    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    /**
     * @param incentiveEarned the incentiveEarned to set
     */
    public void setIncentiveEarned(String incentiveEarned) {
        this.incentiveEarned = incentiveEarned;
    }

    /**
     * @param starCount the starCount to set
     */
    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

}
