/*
 * One selectable filter option, with display text and two identifiers.
 */
package com.zalrorel.model;

public class FilterOptionItemData {
    private String displayText;
    private String optionId;
    private String optionFilterId;

    /**
     * The only constructor, so every instance starts with all three values supplied.
     */
    public FilterOptionItemData(String displayText, String optionId, String optionFilterId) {
        this.displayText = displayText;
        this.optionId = optionId;
        this.optionFilterId = optionFilterId;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getOptionFilterId() {
        return optionFilterId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setOptionFilterId(String optionFilterId) {
        this.optionFilterId = optionFilterId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

}
