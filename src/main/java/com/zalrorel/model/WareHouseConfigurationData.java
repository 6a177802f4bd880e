/*
 * Carries two independent CityData lists, cityDataList and menuCityDataList. Setters store each
 * list by reference and getters return it as is, so both are null until set.
 */
package com.zalrorel.model;

import java.util.List;

public class WareHouseConfigurationData {
    private List<CityData> cityDataList;
    private List<CityData> menuCityDataList;

    public List<CityData> getCityDataList() {
        return cityDataList;
    }

    public List<CityData> getMenuCityDataList() {
        return menuCityDataList;
    }

    public void setCityDataList(List<CityData> cityDataList) {
        this.cityDataList = cityDataList;
    }

    public void setMenuCityDataList(List<CityData> menuCityDataList) {
        this.menuCityDataList = menuCityDataList;
    }
}
