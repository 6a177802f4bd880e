/*
 * Pairs a token string with a HashMap of string data. The map is stored and handed back as the
 * same instance.
 */
package com.zalrorel.model;

import java.util.HashMap;

public class CashfreeResponse {
	
	private String cftoken;
	private HashMap<String,String> data;
	public String getCftoken() {
		return cftoken;
	}
	public HashMap<String, String> getData() {
		return data;
	}
	public void setCftoken(String cftoken) {
		this.cftoken = cftoken;
	}
	public void setData(HashMap<String, String> data) {
		this.data = data;
	}
	
	

}
