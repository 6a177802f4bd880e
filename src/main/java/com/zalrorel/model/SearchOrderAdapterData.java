/*
 * Bundles three search strings, the text, its type and a searchByText value, so they travel as one
 * value; the only constructor takes all three, so every field is assigned at creation, though any
 * of them may be null.
 */
package com.zalrorel.model;

public class SearchOrderAdapterData {

	private String searchText;
	private String searchType;
	private String searchByText;

	public SearchOrderAdapterData(String searchText, String searchType,
			String searchByText) {

		this.searchText = searchText;
		this.searchType = searchType;
		this.searchByText = searchByText;
	}

	public String getSearchByText() {
		return searchByText;
	}

	public String getSearchText() {
		return searchText;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchByText(String searchByText) {
		this.searchByText = searchByText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

}
