/*
 * Describes one group of filter options: the label shown for it, the key under which a choice goes
 * into request data, and its items.
 */
package com.zalrorel.model;

import java.util.List;

public class FilterOptionData {
    private List<FilterOptionItemData> filterOptionItemDatas;
    private String optionLabelText;
    /**
     * The key a selected item's value is sent under, matching the string map carried by the search
     * request.
     */
    private String requestDataKey;

    public List<FilterOptionItemData> getFilterOptionItemDatas() {
        return filterOptionItemDatas;
    }

    public String getOptionLabelText() {
        return optionLabelText;
    }

    public String getRequestDataKey() {
        return requestDataKey;
    }

    public void setFilterOptionItemDatas(List<FilterOptionItemData> filterOptionItemDatas) {
        this.filterOptionItemDatas = filterOptionItemDatas;
    }

    public void setOptionLabelText(String optionLabelText) {
        this.optionLabelText = optionLabelText;
    }

    public void setRequestDataKey(String requestDataKey) {
        this.requestDataKey = requestDataKey;
    }

}
