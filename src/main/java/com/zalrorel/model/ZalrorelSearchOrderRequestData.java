/*
 * Parameters for an order search: a paging offset, the search text and a type string. The offset
 * is a primitive int that starts at 0, and the two strings are null until set.
 */
package com.zalrorel.model;

public class ZalrorelSearchOrderRequestData {
    private int offset;
    private String searchText;
    private String type;

    public int getOffset() {
        return offset;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getType() {
        return type;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchText() {
    }

    public void setType(String type) {
        this.type = type;
    }
}
