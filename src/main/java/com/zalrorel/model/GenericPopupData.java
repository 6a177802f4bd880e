package com.zalrorel.model;

/**
 * Popup model. Every object field starts null and shouldShare starts false, so readers must allow
 * for a missing icon, texts, button, balance info or sharing data.
 */
public class GenericPopupData {

    private String icon;
	private String infoText;
	private GenericButtonData genericButtonData;
    private RapidCoinBalanceInfo rapidCoinBalanceInfo;
    /**
     * sharingData, sharingText and shouldShare are set separately. Nothing here makes the flag
     * agree with the other two.
     */
    private SharingData sharingData;
    private String popupHeader;
    private String sharingText;
    /**
     * Primitive, so an unset value reads false rather than null. Its getter uses the get prefix,
     * not is.
     */
    private boolean shouldShare;


    /**
     * @return the genericButtonData
     */
    public GenericButtonData getGenericButtonData() {
        return genericButtonData;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the infoText
     */
    public String getInfoText() {
        return infoText;
    }

    /**
     * @return the popupHeader
     */
    public String getPopupHeader() {
        return popupHeader;
    }

    /**
     * @return the rapidCoinBalanceInfo
     */
    public RapidCoinBalanceInfo getRapidCoinBalanceInfo() {
        return rapidCoinBalanceInfo;
    }

    /**
     * @return the sharingData
     */
    public SharingData getSharingData() {
        return sharingData;
    }

    /**
     * @return the sharingText
     */
    public String getSharingText() {
        return sharingText;
    }

    /**
     * @return the shouldShare
     */
    public boolean getShouldShare() {
        return shouldShare;
    }

    /**
     * @param genericButtonData the genericButtonData to set
     */
    public void setGenericButtonData(GenericButtonData genericButtonData) {
        // Stores the reference as given. A GenericButtonData shared with another owner changes
        // here too.
        this.genericButtonData = genericButtonData;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @param infoText the infoText to set
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * @param popupHeader the popupHeader to set
     */
    public void setPopupHeader(String popupHeader) {
        this.popupHeader = popupHeader;
    }

    /**
     * @param rapidCoinBalanceInfo the rapidCoinBalanceInfo to set
     */
    public void setRapidCoinBalanceInfo(RapidCoinBalanceInfo rapidCoinBalanceInfo) {
        this.rapidCoinBalanceInfo = rapidCoinBalanceInfo;
    }

    /**
     * @param sharingData the sharingData to set
     */
    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    /**
     * @param sharingText the sharingText to set
     */
    public void setSharingText(String sharingText) {
        this.sharingText = sharingText;
    }

    /**
     * @param shouldShare the shouldShare to set
     */
    public void setShouldShare(boolean shouldShare) {
        this.shouldShare = shouldShare;
    }
}
