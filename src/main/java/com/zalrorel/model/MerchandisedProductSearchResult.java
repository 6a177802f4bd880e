/*
 * Holds a merchandised product search result: the product list, enriched filter, tab filter, sort
 * and sharing data, a product index, a coin balance and a flag for showing add-products text.
 * addMoreProduct appends later pages to the same result and creates the list on first use, while
 * setProductBasicDataList replaces the list.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class MerchandisedProductSearchResult {

    /**
     * Appends in call order and keeps duplicates, so a result holding 10 products plus a batch of
     * 5 holds 15. Passing null throws NullPointerException from addAll, and a list supplied
     * through the setter is changed in place.
     */
    public void addMoreProduct(List<ProductBasicData> newProducts){
        if(productBasicDataList == null){
            productBasicDataList = new ArrayList<>();
        }
        productBasicDataList.addAll(newProducts);
    }
    public EnrichedFilterData getEnrichedFilterData() {
        return enrichedFilterData;
    }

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

    /**
     * Reads false unless set, because the field is a primitive boolean.
     */
    public boolean getShouldDisplayAddProductsText() {
        return shouldDisplayAddProductsText;
    }

    public SortData getSortData() {
        return sortData;
    }

    public TabFilterData getTabFilterData() {
        return tabFilterData;
    }

    public int getUsableCoinBalance() {
        return usableCoinBalance;
    }

    public void setEnrichedFilterData(EnrichedFilterData enrichedFilterData) {
        this.enrichedFilterData = enrichedFilterData;
    }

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

    public void setShouldDisplayAddProductsText(boolean shouldDisplayAddProductsText) {
        this.shouldDisplayAddProductsText = shouldDisplayAddProductsText;
    }

    public void setSortData(SortData sortData) {
        this.sortData = sortData;
    }

    public void setTabFilterData(TabFilterData tabFilterData) {
        this.tabFilterData = tabFilterData;
    }

    public void setUsableCoinBalance(int usableCoinBalance) {
        this.usableCoinBalance = usableCoinBalance;
    }

    private EnrichedFilterData enrichedFilterData;
    /**
     * Null until it is set or first appended to; the getter returns this live list, not a copy.
     */
    private List<ProductBasicData> productBasicDataList;
    private Integer productIndex;
    private String resultGenerationSourceId;
    private SharingTemplateData sharingTemplateData;
    private boolean shouldDisplayAddProductsText;
    private SortData sortData;
    private TabFilterData tabFilterData;
    private int usableCoinBalance;
}
