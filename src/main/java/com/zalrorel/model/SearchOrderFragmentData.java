package com.zalrorel.model;

public class SearchOrderFragmentData {

    private String searchText;
    private String searchType;

    public String getSearchText() {
        return searchText;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
