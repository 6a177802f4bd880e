/*
 * Wraps a MerchandisedProductSearchResult with page-level text (title, tip and added-button text),
 * a count and a LoadMoreProductResults. It only stores and returns references, so the nested
 * result shares its product list with anyone else who holds it.
 */
package com.zalrorel.model;

public class MerchandisedProductSearchResultWrapper {


    public String getAddedButtonText() {
        return addedButtonText;
    }

    public long getCount() {
        return count;
    }

    public LoadMoreProductResults getLoadMoreProductResults() {
        return loadMoreProductResults;
    }

    public MerchandisedProductSearchResult getMerchandisedProductSearchResult() {
        return merchandisedProductSearchResult;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public void setAddedButtonText(String addedButtonText) {
        this.addedButtonText = addedButtonText;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setLoadMoreProductResults(LoadMoreProductResults loadMoreProductResults) {
        this.loadMoreProductResults = loadMoreProductResults;
    }

    public void setMerchandisedProductSearchResult(MerchandisedProductSearchResult merchandisedProductSearchResult) {
        this.merchandisedProductSearchResult = merchandisedProductSearchResult;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    private String addedButtonText;
    /**
     * A primitive long, so the count is 0 when never set; nothing here ties it to the size of the
     * nested product list.
     */
    private long count;
    private LoadMoreProductResults loadMoreProductResults;
    /**
     * Null until set, so callers must check it before reading into it.
     */
    private MerchandisedProductSearchResult merchandisedProductSearchResult;
    private String pageTitle;
    private String tipText;
}
