/*
 * Combines a product-level order record with its ShopOrderEarningDetail and a flag telling whether
 * the shop owner placed the order, so one object carries both the order and its earning status.
 */
package com.zalrorel.model;

public class ShopOwnerOrderDetailData {

	/**
	 * A primitive boolean, so it reads false unless it is set to true.
	 */
	private boolean isOrderPlacedByShopOwner;
	private OrderDataAtProductLevel orderDataAtProductLevel;
	private ShopOrderEarningDetail shopOrderEarningDetail;

	public boolean getIsOrderPlacedByShopOwner() {
		return isOrderPlacedByShopOwner;
	}

	public OrderDataAtProductLevel getOrderDataAtProductLevel() {
		return orderDataAtProductLevel;
	}

	public ShopOrderEarningDetail getShopOrderEarningDetail() {
		return shopOrderEarningDetail;
	}

	public void setIsOrderPlacedByShopOwner(boolean isOrderPlacedByShopOwner) {
		this.isOrderPlacedByShopOwner = isOrderPlacedByShopOwner;
	}

	public void setOrderDataAtProductLevel(
			OrderDataAtProductLevel orderDataAtProductLevel) {
		this.orderDataAtProductLevel = orderDataAtProductLevel;
	}

	public void setShopOrderEarningDetail(
			ShopOrderEarningDetail shopOrderEarningDetail) {
		this.shopOrderEarningDetail = shopOrderEarningDetail;
	}
}
