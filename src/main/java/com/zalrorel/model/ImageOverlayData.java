package com.zalrorel.model;

/**
 * Several optional parts each pair a flag or text with a landing type: hyperlink, know-more and
 * additional button. All strings start null and all flags false.
 */
public class ImageOverlayData {
	/**
	 * Its getter is getShouldShowHyperLink, while the other two flags use is-prefixed getters.
	 */
	private boolean shouldShowHyperLink;
    /**
     * Read alongside shouldShowHyperLink. Nothing here requires a value when the flag is true.
     */
    private String hyperLinkLandingType;
	private String infoText;
    private boolean shouldDisplayRsIcon;
    /**
     * Kept as a String, so any formatting stays as given and nothing here parses it into a number.
     */
    private String numberData;
    private String numberTitle;
    /**
     * knowMoreText and knowMoreLandingType are set separately. Nothing here ensures both are
     * present together.
     */
    private String knowMoreText;
    private String knowMoreLandingType;
    /**
     * additionalButtonText and additionalButtonLandingType are also independent and may each be
     * null.
     */
    private String additionalButtonText;
    private String additionalButtonLandingType;
    /**
     * Nested popup whose own fields start null or false; the reference itself is stored as given.
     */
    private GenericPopupData genericPopupData;
    /**
     * Independent of sharingData, so this flag may be true while sharingData is still null.
     */
    private boolean shouldDisplaySharing;
    private SharingData sharingData;


    /**
     * @return the additionalButtonLandingType
     */
    public String getAdditionalButtonLandingType() {
        return additionalButtonLandingType;
    }

    /**
     * @return the additionalButtonText
     */
    public String getAdditionalButtonText() {
        return additionalButtonText;
    }

    /**
     * @return the genericPopupData
     */
    public GenericPopupData getGenericPopupData() {
        return genericPopupData;
    }

    /**
     * @return the hyperLinkLandingType
     */
    public String getHyperLinkLandingType() {
        return hyperLinkLandingType;
    }

    /**
     * @return the infoText
     */
    public String getInfoText() {
        return infoText;
    }

    /**
     * @return the knowMoreLandingType
     */
    public String getKnowMoreLandingType() {
        return knowMoreLandingType;
    }

    /**
     * @return the knowMoreText
     */
    public String getKnowMoreText() {
        return knowMoreText;
    }

    /**
     * @return the numberData
     */
    public String getNumberData() {
        return numberData;
    }

    /**
     * @return the numberTitle
     */
    public String getNumberTitle() {
        return numberTitle;
    }

    /**
     * @return the sharingData
     */
    public SharingData getSharingData() {
        return sharingData;
    }

    /**
     * @return the shouldShowHyperLink
     */
    public boolean getShouldShowHyperLink() {
        return shouldShowHyperLink;
    }

    /**
     * @return the shouldDisplayRsIcon
     */
    public boolean isShouldDisplayRsIcon() {
        return shouldDisplayRsIcon;
    }

    /**
     * @return the shouldDisplaySharing
     */
    public boolean isShouldDisplaySharing() {
        return shouldDisplaySharing;
    }

    /**
     * @param additionalButtonLandingType the additionalButtonLandingType to set
     */
    public void setAdditionalButtonLandingType(String additionalButtonLandingType) {
        this.additionalButtonLandingType = additionalButtonLandingType;
    }

    /**
     * @param additionalButtonText the additionalButtonText to set
     */
    public void setAdditionalButtonText(String additionalButtonText) {
        this.additionalButtonText = additionalButtonText;
    }

    /**
     * @param genericPopupData the genericPopupData to set
     */
    public void setGenericPopupData(GenericPopupData genericPopupData) {
        this.genericPopupData = genericPopupData;
    }

    /**
     * @param hyperLinkLandingType the hyperLinkLandingType to set
     */
    public void setHyperLinkLandingType(String hyperLinkLandingType) {
        this.hyperLinkLandingType = hyperLinkLandingType;
    }

    /**
     * @param infoText the infoText to set
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * @param knowMoreLandingType the knowMoreLandingType to set
     */
    public void setKnowMoreLandingType(String knowMoreLandingType) {
        this.knowMoreLandingType = knowMoreLandingType;
    }

    /**
     * @param knowMoreText the knowMoreText to set
     */
    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    /**
     * @param numberData the numberData to set
     */
    public void setNumberData(String numberData) {
        this.numberData = numberData;
    }

    /**
     * @param numberTitle the numberTitle to set
     */
    public void setNumberTitle(String numberTitle) {
        this.numberTitle = numberTitle;
    }

    /**
     * @param sharingData the sharingData to set
     */
    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    /**
     * @param shouldDisplayRsIcon the shouldDisplayRsIcon to set
     */
    public void setShouldDisplayRsIcon(boolean shouldDisplayRsIcon) {
        this.shouldDisplayRsIcon = shouldDisplayRsIcon;
    }

    /**
     * @param shouldDisplaySharing the shouldDisplaySharing to set
     */
    public void setShouldDisplaySharing(boolean shouldDisplaySharing) {
        this.shouldDisplaySharing = shouldDisplaySharing;
    }

    /**
     * @param shouldShowHyperLink the shouldShowHyperLink to set
     */
    public void setShouldShowHyperLink(boolean shouldShowHyperLink) {
        this.shouldShowHyperLink = shouldShowHyperLink;
    }
}
