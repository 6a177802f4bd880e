/*
 * Holds one loaded page of an experience screen: a list of ContainerAppVO blocks, a toolbar block,
 * sharing data, filter and sort data, a cart count and titles. addContainerData can append further
 * blocks, while nextOffset records the offset for the following load. All other members only read
 * or replace fields.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class ExperienceDisplayData {
    private ContainerAppVO pageToolBarData;
    private SharingData sharingData;
    /**
     * Null until setContainerAppVOs or addContainerData supplies a list, and read back through
     * getContainerAppVOs.
     */
    private List<ContainerAppVO> containerAppVOs;
    /**
     * Primitive int, so it is 0 when never set, not null.
     */
    private int nextOffset;
    private FilterData filterData;
    private SortData sortData;
    private Integer rcCountForProductShare;
    private Integer rcCountForAppShare;
    private SharingTemplateData sharingTemplateData;
    /**
     * Kept next to filterData; the two types carry different filter shapes and are not kept in
     * step.
     */
    private EnrichedFilterData enrichedFilterData;
    private Long experienceId;
    private String experienceName;
    private String pageTitle;
    /**
     * Boxed, so null means no count was supplied.
     */
    private Integer cartCount;
    private String homeScreenStickyStrip;

    /**
     * Creates an empty ArrayList on first use, then appends the given blocks after the existing
     * ones, so 10 held plus 5 new gives 15. A null argument makes addAll throw
     * NullPointerException. If the held list came from setContainerAppVOs, this changes that
     * caller's list in place, and it fails if that list rejects additions.
     */
    public void addContainerData(List<ContainerAppVO> newContainerAppVOs) {
        if (containerAppVOs == null)
            containerAppVOs = new ArrayList<>();
        containerAppVOs.addAll(newContainerAppVOs);
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public List<ContainerAppVO> getContainerAppVOs() {
        return containerAppVOs;
    }

    public EnrichedFilterData getEnrichedFilterData() {
        return enrichedFilterData;
    }

    public Long getExperienceId() {
        return experienceId;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public FilterData getFilterData() {
        return filterData;
    }

    public String getHomeScreenStickyStrip() {
        return homeScreenStickyStrip;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public ContainerAppVO getPageToolBarData() {
        return pageToolBarData;
    }

    public Integer getRcCountForAppShare() {
        return rcCountForAppShare;
    }

    public Integer getRcCountForProductShare() {
        return rcCountForProductShare;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    public SharingTemplateData getSharingTemplateData() {
        return sharingTemplateData;
    }

    public SortData getSortData() {
        return sortData;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * Replaces the whole list, dropping anything addContainerData appended earlier.
     */
    public void setContainerAppVOs(List<ContainerAppVO> containerAppVOs) {
        this.containerAppVOs = containerAppVOs;
    }

    public void setEnrichedFilterData(EnrichedFilterData enrichedFilterData) {
        this.enrichedFilterData = enrichedFilterData;
    }

    public void setExperienceId(Long experienceId) {
        this.experienceId = experienceId;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    public void setHomeScreenStickyStrip(String homeScreenStickyStrip) {
        this.homeScreenStickyStrip = homeScreenStickyStrip;
    }

    /**
     * Stored as given; nothing here derives it from the number of blocks.
     */
    public void setNextOffset(int nextOffset) {
        this.nextOffset = nextOffset;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageToolBarData(ContainerAppVO pageToolBarData) {
        this.pageToolBarData = pageToolBarData;
    }

    public void setRcCountForAppShare(Integer rcCountForAppShare) {
        this.rcCountForAppShare = rcCountForAppShare;
    }

    public void setRcCountForProductShare(Integer rcCountForProductShare) {
        this.rcCountForProductShare = rcCountForProductShare;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public void setSharingTemplateData(SharingTemplateData sharingTemplateData) {
        this.sharingTemplateData = sharingTemplateData;
    }

    public void setSortData(SortData sortData) {
        this.sortData = sortData;
    }

}
