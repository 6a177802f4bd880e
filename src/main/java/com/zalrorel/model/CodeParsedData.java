/*
 * Holds a list of CodeTypeAndValue entries plus a separate landing code type and value pair.
 * Nothing here checks that the landing pair appears in the list, and the list is returned by
 * reference.
 */
package com.zalrorel.model;

import java.util.List;

public class CodeParsedData {
	private List<CodeTypeAndValue> codeTypeAndValues;
	private String landingCodeType;
	private String landingCodeValue;

	public List<CodeTypeAndValue> getCodeTypeAndValues() {
		return codeTypeAndValues;
	}

	public String getLandingCodeType() {
		return landingCodeType;
	}

	public String getLandingCodeValue() {
		return landingCodeValue;
	}

	public void setCodeTypeAndValues(List<CodeTypeAndValue> codeTypeAndValues) {
		this.codeTypeAndValues = codeTypeAndValues;
	}

	public void setLandingCodeType(String landingCodeType) {
		this.landingCodeType = landingCodeType;
	}

	public void setLandingCodeValue(String landingCodeValue) {
		this.landingCodeValue = landingCodeValue;
	}
}
