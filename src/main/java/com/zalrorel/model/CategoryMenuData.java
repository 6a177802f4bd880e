/*
 * Groups a list of ContainerAppVO entries with one HomeScreenReferenceData object. Both start null
 * and are held and returned by reference, and this class adds no logic of its own.
 */
package com.zalrorel.model;

import java.util.List;

public class CategoryMenuData {
    private List<ContainerAppVO> containerAppVOs;
    private HomeScreenReferenceData homeScreenReferenceData;

    public List<ContainerAppVO> getContainerAppVOs() {
        return this.containerAppVOs;
    }

    public HomeScreenReferenceData getHomeScreenReferenceData() {
        return this.homeScreenReferenceData;
    }

    public void setContainerAppVOs(List<ContainerAppVO> containerAppVOs) {
        this.containerAppVOs = containerAppVOs;
    }

    public void setHomeScreenReferenceData(HomeScreenReferenceData homeScreenReferenceData) {
        this.homeScreenReferenceData = homeScreenReferenceData;
    }
}
