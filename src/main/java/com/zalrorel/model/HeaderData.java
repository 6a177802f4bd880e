/*
 * Holds header display settings: one text value and five boolean flags for whether a logo, search,
 * toolbar, view line and an icon are required. Each getter and setter reads or replaces one field
 * with no checks, so a null text passes through unchanged. Two constructors are declared and no
 * no-argument one, so every instance must be built through one of them. They set the same first
 * five values; only the six-argument form sets isWhatsappIconRequired.
 */
package com.zalrorel.model;

public class HeaderData {
	private boolean isLogoRequired;
	private String text;
	private boolean isSearchRequired;
	private boolean isToolbarRequired;
	private boolean isviewlineRequired;
	private boolean isWhatsappIconRequired;

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the isviewlineRequired
     */
    public boolean isIsviewlineRequired() {
        // The doubled "isIs" prefix comes from the field name isviewlineRequired. Its setter is
        // setIsviewlineRequired, while the other flags' accessors drop the leading "is".
        return isviewlineRequired;
    }

    /**
     * @return the isLogoRequired
     */
    public boolean isLogoRequired() {
        return isLogoRequired;
    }

    /**
     * @return the isSearchRequired
     */
    public boolean isSearchRequired() {
        return isSearchRequired;
    }

    /**
     * @return the isToolbarRequired
     */
    public boolean isToolbarRequired() {
        return isToolbarRequired;
    }

    /**
     * @return the isWhatsappIconRequired
     */
    public boolean isWhatsappIconRequired() {
        return isWhatsappIconRequired;
    }

    /**
     * @param isviewlineRequired the isviewlineRequired to set
     */
    public void setIsviewlineRequired(boolean isviewlineRequired) {
        this.isviewlineRequired = isviewlineRequired;
    }

    /**
     * @param isLogoRequired the isLogoRequired to set
     */
    public void setLogoRequired(boolean isLogoRequired) {
        this.isLogoRequired = isLogoRequired;
    }

    /**
     * @param isSearchRequired the isSearchRequired to set
     */
    public void setSearchRequired(boolean isSearchRequired) {
        this.isSearchRequired = isSearchRequired;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param isToolbarRequired the isToolbarRequired to set
     */
    public void setToolbarRequired(boolean isToolbarRequired) {
        this.isToolbarRequired = isToolbarRequired;
    }

    /**
     * @param isWhatsappIconRequired the isWhatsappIconRequired to set
     */
    public void setWhatsappIconRequired(boolean isWhatsappIconRequired) {
        this.isWhatsappIconRequired = isWhatsappIconRequired;
    }

    /**
     * isWhatsappIconRequired is not assigned here, so it keeps the primitive default false until
     * setWhatsappIconRequired is called. For example, new HeaderData(true, "Home", false, true,
     * false) reports false from isWhatsappIconRequired.
     */
    public HeaderData(boolean isLogoRequired, String text,
            boolean isSearchRequired, boolean isToolbarRequired,
            boolean isviewlineRequired) {
        super();
        this.isLogoRequired = isLogoRequired;
        this.text = text;
        this.isSearchRequired = isSearchRequired;
        this.isToolbarRequired = isToolbarRequired;
        this.isviewlineRequired = isviewlineRequired;
    }

    /**
     * Assigns the same five values as the shorter constructor, plus the last flag, so every field
     * is set from the arguments.
     */
    public HeaderData(boolean isLogoRequired, String text,
            boolean isSearchRequired, boolean isToolbarRequired,
            boolean isviewlineRequired, boolean isWhatsappIconRequired) {
        super();
        this.isLogoRequired = isLogoRequired;
        this.text = text;
        this.isSearchRequired = isSearchRequired;
        this.isToolbarRequired = isToolbarRequired;
        this.isviewlineRequired = isviewlineRequired;
        this.isWhatsappIconRequired = isWhatsappIconRequired;
    }

}
