/*
 * Carries the parameters of a search: the text, a code, a type, a super-user flag and an offset.
 * They are set either all at once by the five-argument constructor or one by one through the
 * setters.
 */
package com.zalrorel.model;

public class SearchData {

	private String searchText;
	private boolean isSuperUserFlow;
	private String searchCode;
	private String searchType;
	private int offset;

	public SearchData(String searchText, boolean isSuperUserFlow,
			String searchCode, String searchType, int offset) {
		this.searchText = searchText;
		this.isSuperUserFlow = isSuperUserFlow;
		this.searchCode = searchCode;
		this.searchType = searchType;
		this.offset = offset;
	}

	/**
	 * Leaves the strings null, the flag false and offset 0; the setters can fill every field
	 * except offset, which only the five-argument constructor assigns.
	 */
	public SearchData() {
	}

	public boolean getIsSuperUserFlow() {
		return isSuperUserFlow;
	}

	public String getSearchCode() {
		return searchCode;
	}

	public String getSearchText() {
		return searchText;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setIsSuperUserFlow(boolean isSuperUserFlow) {
		this.isSuperUserFlow = isSuperUserFlow;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

}
