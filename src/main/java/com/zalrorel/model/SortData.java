/*
 * Supplies a list of sort labels; getSortData builds a fresh instance each call whose list holds
 * four labels in a fixed order, Popularity at index 0 and Price--High to Low at index 3.
 */
package com.zalrorel.model;

import java.util.ArrayList;
import java.util.List;

public class SortData {

	/**
	 * getSortData does not add this value to the list; it is exposed only as a constant.
	 */
	public final static String SIMILAR_PRODUCTS_LOGIC = "SIMILAR_PRODUCTS_LOGIC";

	public static final String SORT_BY_POPULARITY = "Popularity";
	public static final String SORT_BY_NEWEST_FIRST = "Newest First";
	public static final String SORT_BY_PRICE_LOW_TO_HIGH = "Price--low to High";
	public static final String SORT_BY_PRICE_HIGH_TO_LOW = "Price--High to Low";

	public static SortData getSortData() {

		SortData sortData = new SortData();
		List<String> sortingParametersList = sortData.getSortingParameters();

		sortingParametersList.add(SortData.SORT_BY_POPULARITY);
		sortingParametersList.add(SortData.SORT_BY_NEWEST_FIRST);
		sortingParametersList.add(SortData.SORT_BY_PRICE_LOW_TO_HIGH);
		sortingParametersList.add(SortData.SORT_BY_PRICE_HIGH_TO_LOW);

		return sortData;
	}

	/**
	 * Initialized at construction, so getSortData can append to it through the getter, which
	 * returns this same list rather than a copy.
	 */
	private List<String> sortingParameters = new ArrayList<>();

	public List<String> getSortingParameters() {
		return sortingParameters;
	}

	public void setSortingParameters(List<String> sortingParameters) {
		this.sortingParameters = sortingParameters;
	}

}
