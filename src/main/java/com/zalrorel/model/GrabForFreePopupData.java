package com.zalrorel.model;

/**
 * Header, info text and sharing data all start null. Nothing here checks them, so callers handle
 * absent values.
 */
public class GrabForFreePopupData {
    private String header;
    private String infoText;
    private SharingData sharingData;

    /**
     * @return the header
     */
    public String getHeader() {
        return header;
    }

    /**
     * @return the infoText
     */
    public String getInfoText() {
        return infoText;
    }

    /**
     * @return the sharingData
     */
    public SharingData getSharingData() {
        return sharingData;
    }

    /**
     * @param header the header to set
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * @param infoText the infoText to set
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * @param sharingData the sharingData to set
     */
    public void setSharingData(SharingData sharingData) {
        // Keeps the passed reference, not a copy.
        this.sharingData = sharingData;
    }

}
