/*
 * Holds one page of main-page product results together with the banner, filter, sort, category and
 * warehouse text that go with it, as getters and setters over private fields. Products arrive
 * whole through the list constructor or the setter, or are built up page by page with
 * addMoreProduct, which creates the list on first use and then appends. Getters return the stored
 * references, so callers share and can change the same lists.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class MainPageProductResults {

    /**
     * Leaves every reference field null and usableCoinBalance at 0; the product list stays null
     * until addMoreProduct or a setter supplies one.
     */
    public MainPageProductResults() {

    }

    /**
     * Appends a batch to the current product list, so repeated calls add up in call order and keep
     * duplicates: 20 stored plus 10 new gives 30. A null argument makes addAll throw
     * NullPointerException. A list given through the constructor or setter is extended in place,
     * so its owner sees the new items too.
     */
    public void addMoreProduct(List<ProductBasicData> newProducts) {

        // Creating the list here lets a result built with the no-arg constructor take products
        // without an earlier setter call.
        if (productBasicDataList==null){
            productBasicDataList = new ArrayList<>();
        }

        productBasicDataList.addAll(newProducts);
    }

    public String getBanner() {
        return banner;
    }

    public List<CategoryData> getCategoryDataList() {
        return categoryDataList;
    }

    public FilterData getFilterData() {
        return filterData;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the live list, or null if nothing was ever set or added.
     */
    public List<ProductBasicData> getProductBasicDataList() {
        return productBasicDataList;
    }

    public Integer getProductIndex() {
        return productIndex;
    }

    public String getResultGenerationSourceId() {
        return resultGenerationSourceId;
    }

    public SharingTemplateData getSharingTemplateData() {
        return sharingTemplateData;
    }

    public SortData getSortData() {
        return sortData;
    }

    public List<SubCategoryTypeBrowseData> getSubcategoryTypeBrowseDataList() {
        return subcategoryTypeBrowseDataList;
    }

    public int getUsableCoinBalance() {
        return usableCoinBalance;
    }

    public Integer getWareHouseMoq() {
        return wareHouseMoq;
    }

    public String getWareHouseText1() {
        return wareHouseText1;
    }

    public String getWarehouseText2() {
        return warehouseText2;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategoryDataList(List<CategoryData> categoryDataList) {
        this.categoryDataList = categoryDataList;
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces the list outright and drops anything added earlier; later addMoreProduct calls
     * append to this new list.
     */
    public void setProductBasicDataList(List<ProductBasicData> productBasicDataList) {
        this.productBasicDataList = productBasicDataList;
    }

    public void setProductIndex(Integer productIndex) {
        this.productIndex = productIndex;
    }

    public void setResultGenerationSourceId(String resultGenerationSourceId) {
        this.resultGenerationSourceId = resultGenerationSourceId;
    }

    public void setSharingTemplateData(SharingTemplateData sharingTemplateData) {
        this.sharingTemplateData = sharingTemplateData;
    }

    public void setSortData(SortData sortData) {
        this.sortData = sortData;
    }

    public void setSubcategoryTypeBrowseDataList(List<SubCategoryTypeBrowseData> subcategoryTypeBrowseDataList) {
        this.subcategoryTypeBrowseDataList = subcategoryTypeBrowseDataList;
    }

    public void setUsableCoinBalance(int usableCoinBalance) {
        this.usableCoinBalance = usableCoinBalance;
    }

    public void setWareHouseMoq(Integer wareHouseMoq) {
        this.wareHouseMoq = wareHouseMoq;
    }

    public void setWareHouseText1(String wareHouseText1) {
        this.wareHouseText1 = wareHouseText1;
    }

    public void setWarehouseText2(String warehouseText2) {
        this.warehouseText2 = warehouseText2;
    }

    private String banner;
    private List<CategoryData> categoryDataList;
    private FilterData filterData;
    private String infoText;
    private String label;
    private Integer productIndex;
    private String resultGenerationSourceId;
    private SharingTemplateData sharingTemplateData;
    private SortData sortData;
    private List<SubCategoryTypeBrowseData> subcategoryTypeBrowseDataList;
    /**
     * A primitive, so it reads 0 when never set, while the Integer fields read null.
     */
    private int usableCoinBalance;
    private Integer wareHouseMoq;
    private String wareHouseText1;
    private String warehouseText2;
    private List<ProductBasicData> productBasicDataList;

    /**
     * Keeps the given reference without copying; a null argument leaves addMoreProduct to create
     * the list later.
     */
    public MainPageProductResults(List<ProductBasicData> productBasicDataList){
        this.productBasicDataList = productBasicDataList;
    }
}
