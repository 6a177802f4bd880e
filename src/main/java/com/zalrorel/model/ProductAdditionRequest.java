package com.zalrorel.model;

import java.util.List;
import java.util.Map;

public class ProductAdditionRequest {

    /**
     * The selected and deselected id lists are independent; nothing here stops an id from
     * repeating or appearing in both, and each list is null until set.
     */
    private List<Long>                     deselectedProductIds;
    /**
     * Exposed through getIsProductsSelection() and setIsProductsSelection(), so bean-style mapping
     * names the property "isProductsSelection".
     */
    private boolean                              isProductsSelection;
    private MerchandisedProductBrowseRequest merchandisedProductBrowseRequest;
    private SearchData                           searchData;
    private List<Long>                     selectedProductIds;
    /**
     * The list and each map in it are kept by reference, so changes the caller makes afterwards
     * stay visible here.
     */
    private List<Map<String, String>>            tabRequestDataList;

    /**
     * @return the deselectedProductIds
     */
    public List<Long> getDeselectedProductIds() {
        return deselectedProductIds;
    }

    /**
     * @return the isProductsSelection
     */
    public boolean getIsProductsSelection() {
        return isProductsSelection;
    }

    /**
     * @return the merchandisedProductBrowseRequest
     */
    public MerchandisedProductBrowseRequest getMerchandisedProductBrowseRequest() {
        return merchandisedProductBrowseRequest;
    }

    /**
     * @return the searchData
     */
    public SearchData getSearchData() {
        return searchData;
    }

    /**
     * @return the selectedProductIds
     */
    public List<Long> getSelectedProductIds() {
        return selectedProductIds;
    }

    /**
     * @return the tabRequestDataList
     */
    public List<Map<String, String>> getTabRequestDataList() {
        return tabRequestDataList;
    }

    /**
     * @param deselectedProductIds the deselectedProductIds to set
     */
    public void setDeselectedProductIds(List<Long> deselectedProductIds) {
        this.deselectedProductIds = deselectedProductIds;
    }

    /**
     * @param isProductsSelection the isProductsSelection to set
     */
    public void setIsProductsSelection(boolean isProductsSelection) {
        this.isProductsSelection = isProductsSelection;
    }

    /**
     * @param merchandisedProductBrowseRequest the
     *            merchandisedProductBrowseRequest to set
     */
    public void setMerchandisedProductBrowseRequest(
        MerchandisedProductBrowseRequest merchandisedProductBrowseRequest) {
        this.merchandisedProductBrowseRequest =
            merchandisedProductBrowseRequest;
    }

    /**
     * @param searchData the searchData to set
     */
    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    /**
     * @param selectedProductIds the selectedProductIds to set
     */
    public void setSelectedProductIds(List<Long> selectedProductIds) {
        this.selectedProductIds = selectedProductIds;
    }

    /**
     * @param tabRequestDataList the tabRequestDataList to set
     */
    public void setTabRequestDataList(
        List<Map<String, String>> tabRequestDataList) {
        this.tabRequestDataList = tabRequestDataList;
    }

}
