/*
 * Bundles one page of product results: the product list, an index, a page title and a set of
 * shortlisted product ids. Only the list is set by the constructor. The other three fields stay
 * null until their setters run, and no no-argument constructor is declared.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.HashSet;

public class LoadMoreProductResults {

    private ArrayList<ProductBasicData> productBasicDataList;
    /**
     * A boxed Integer, so an unset index is null. Unboxing it into an int throws
     * NullPointerException.
     */
    private Integer productIndex;
    private String pageTitle;
    /**
     * A HashSet gives constant-time lookups by product id. It is null until
     * setShortlistedProductIdSet is called.
     */
    private HashSet<Long> shortlistedProductIdSet;

    public LoadMoreProductResults(ArrayList<ProductBasicData> productBasicDataList) {
        super();
        // The list reference is stored as given, with no copy made, so later changes the caller
        // makes to that list show through this object.
        this.productBasicDataList = productBasicDataList;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public ArrayList<ProductBasicData> getProductBasicDataList() {
        return productBasicDataList;
    }

    public Integer getProductIndex() {
        return productIndex;
    }

    public HashSet<Long> getShortlistedProductIdSet() {
        return shortlistedProductIdSet;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setProductBasicDataList(
            ArrayList<ProductBasicData> productBasicDataList) {
        this.productBasicDataList = productBasicDataList;
    }

    public void setProductIndex(Integer productIndex) {
        this.productIndex = productIndex;
    }

    public void setShortlistedProductIdSet(HashSet<Long> shortlistedProductIdSet) {
        this.shortlistedProductIdSet = shortlistedProductIdSet;
    }

}
