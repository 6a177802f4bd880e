/*
 * Carries the inputs for a product removal: lists of selected and deselected product ids, a
 * selection flag, browse and search request objects, and a list of string maps for tabs. All six
 * fields are plain bean properties with no logic linking them, so the reader of the object decides
 * which ones apply. The id lists and the list of tab maps are stored and returned by reference,
 * not copied.
 */
package com.zalrorel.model;

import java.util.List;
import java.util.Map;

public class ProductRemovalRequest {

  private List<Long> deselectedProductIds;
  /**
   * Primitive boolean that defaults to false; because the accessors are named getIs and setIs,
   * bean tooling sees the property as isProductsSelection.
   */
  private boolean   isProductsSelection;
  private MerchandisedProductBrowseRequest merchandisedProductBrowseRequest;
  private SearchData        searchData;
  private List<Long> selectedProductIds;
  private List<Map<String, String>> tabRequestDataList;

  public List<Long> getDeselectedProductIds() {
    return deselectedProductIds;
  }

  public boolean getIsProductsSelection() {
    return isProductsSelection;
  }

  public MerchandisedProductBrowseRequest getMerchandisedProductBrowseRequest() {
    return merchandisedProductBrowseRequest;
  }

  public SearchData getSearchData() {
    return searchData;
  }

  public List<Long> getSelectedProductIds() {
    return selectedProductIds;
  }

  public List<Map<String, String>> getTabRequestDataList() {
    return tabRequestDataList;
  }

  public void setDeselectedProductIds(List<Long> deselectedProductIds) {
    this.deselectedProductIds = deselectedProductIds;
  }

  public void setIsProductsSelection(boolean isProductsSelection) {
    this.isProductsSelection = isProductsSelection;
  }

  public void setMerchandisedProductBrowseRequest(MerchandisedProductBrowseRequest merchandisedProductBrowseRequest) {
    this.merchandisedProductBrowseRequest = merchandisedProductBrowseRequest;
  }

  public void setSearchData(SearchData searchData) {
    this.searchData = searchData;
  }

  public void setSelectedProductIds(List<Long> selectedProductIds) {
    this.selectedProductIds = selectedProductIds;
  }

  public void setTabRequestDataList(List<Map<String, String>> tabRequestDataList) {
    this.tabRequestDataList = tabRequestDataList;
  }
}
