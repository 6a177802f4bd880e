/*
 * Plain request holder for a cart id, a product article id and a shortlist type string, with no
 * validation. Each stays null until its setter runs.
 */
package com.zalrorel.model;

public class CartDeleteRequest {
	
	private Long cartId;
	private Long  productArticleId;
	private String shortListType;
	
	public Long getCartId() {
		return cartId;
	}
	public Long getProductArticleId() {
		return productArticleId;
	}
	public String getShortListType() {
		return shortListType;
	}
	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}
	public void setProductArticleId(Long productArticleId) {
		this.productArticleId = productArticleId;
	}
	public void setShortListType(String shortListType) {
		this.shortListType = shortListType;
	}

}
