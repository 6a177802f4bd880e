/*
 * Wraps a single menuData string that is read and replaced with no checks.
 */
package com.zalrorel.model;

public class HomeScreenReferenceData {
    private String menuData;

    public String getMenuData() {
        return menuData;
    }

    public void setMenuData(String menuData) {
        this.menuData = menuData;
    }

}
