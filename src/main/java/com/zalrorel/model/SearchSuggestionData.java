/*
 * Pairs a search text with a list of suggestion strings; the list is typed as ArrayList and
 * returned by reference, so changes made through the getter alter this object's list.
 */
package com.zalrorel.model;

import java.util.ArrayList;

public class SearchSuggestionData {

	private ArrayList<String> searchSuggestionList;
	private String searchText;

	public ArrayList<String> getSearchSuggestionList() {
		return searchSuggestionList;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchSuggestionList(ArrayList<String> searchSuggestionList) {
		this.searchSuggestionList = searchSuggestionList;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
