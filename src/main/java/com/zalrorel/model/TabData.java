/*
 * Holds the display state of one tab: a title, an icon, a count, three flags (added, selected,
 * selected for remove) and a map of request data. Every accessor reads or writes its field
 * directly with no checks. A new instance therefore has count 0, all flags false and null
 * references until the setters run.
 */
package com.zalrorel.model;

import java.util.Map;

public class TabData {


    private int count;
    private String icon;
    private boolean isAdded;
    private boolean isSelected;
    /**
     * Kept apart from isSelected, so a tab can be marked for removal without changing its selected
     * state, and the other way round.
     */
    private boolean isSelectedForRemove;
    private Map<String,String> requestData;
    private String title;

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getIsAdded() {
        return isAdded;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds or removes show up in
     * this tab.
     */
    public Map<String, String> getRequestData() {
        return requestData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSelectedForRemove() {
        return isSelectedForRemove;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsAdded(boolean added) {
        isAdded = added;
    }

    /**
     * Keeps the caller's map reference as given, null included, so later changes to that map are
     * seen here.
     */
    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedForRemove(boolean selectedForRemove) {
        isSelectedForRemove = selectedForRemove;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
