/*
 * Describes one unit: its id, type, title, icon URL, text colour, landing type, version string,
 * position and expanded flag. It also holds references to several other model objects and two
 * string maps. The constructor creates both maps empty, so a fresh instance returns usable maps
 * instead of null. The setters can later replace those maps with any map, or with null.
 */
package com.zalrorel.model;

import java.util.HashMap;
import java.util.Map;

public class UnitData {

    private Map<String, String> additionalDataMap;
    private ContainerAppVO containerAppVO;
    /**
     * A primitive int that starts at 0, so an unset position reads the same as an explicit
     * position of 0.
     */
    private int currentPosition;
    /**
     * Starts false, so a new unit reports itself as collapsed until setExpanded(true) is called.
     */
    private boolean expanded;
    private String iconURL;
    private String landingType;
    private ProductBasicData productBasicData;
    private SharingData sharingData;
    private String supportedVersion;
    private String title;
    private String titleTextColor;
    private Map<String, String> unitData;
    private UnitDetailsAppVO unitDetailsAppVO;
    /**
     * A boxed Long that stays null until set, unlike the primitive position field.
     */
    private Long unitId;
    private String unitType;


    /**
     * Both maps start as empty HashMaps, so callers can put entries straight away without checking
     * for null first.
     */
    public UnitData() {
        additionalDataMap = new HashMap<String, String>();
        unitData = new HashMap<String, String>();
    }

    /**
     * Returns the live map, so entries a caller puts into it change this unit directly.
     */
    public Map<String, String> getAdditionalDataMap() {
        return additionalDataMap;
    }

    public ContainerAppVO getContainerAppVO() {
        return containerAppVO;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getLandingType() {
        return landingType;
    }

    public ProductBasicData getProductBasicData() {
        return productBasicData;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public Map<String, String> getUnitData() {
        return unitData;
    }

    public UnitDetailsAppVO getUnitDetailsAppVO() {
        return unitDetailsAppVO;
    }

    public Long getUnitId() {
        return unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Replaces the map set up by the constructor. Passing null makes getAdditionalDataMap return
     * null from then on.
     */
    public void setAdditionalDataMap(Map<String, String> additionalDataMap) {
        this.additionalDataMap = additionalDataMap;
    }

    public void setContainerAppVO(ContainerAppVO containerAppVO) {
        this.containerAppVO = containerAppVO;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setLandingType(String landingType) {
        this.landingType = landingType;
    }

    public void setProductBasicData(ProductBasicData productBasicData) {
        this.productBasicData = productBasicData;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public void setSupportedVersion(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Like setAdditionalDataMap, this swaps out the constructor's empty map, and accepts null.
     */
    public void setUnitData(Map<String, String> unitData) {
        this.unitData = unitData;
    }

    public void setUnitDetailsAppVO(UnitDetailsAppVO unitDetailsAppVO) {
        this.unitDetailsAppVO = unitDetailsAppVO;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
