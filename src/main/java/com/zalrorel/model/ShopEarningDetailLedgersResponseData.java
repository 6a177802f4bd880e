/*
 * Response that holds earning summary data next to a list of EarningLedgerData entries; the list
 * is returned by reference and stays null until setEarningLedgerDatas is called.
 */
package com.zalrorel.model;

import java.util.List;

public class ShopEarningDetailLedgersResponseData {

	private EarningInfoData earningInfoData;
	private List<EarningLedgerData> earningLedgerDatas;

	public EarningInfoData getEarningInfoData() {
		return earningInfoData;
	}

	public List<EarningLedgerData> getEarningLedgerDatas() {
		return earningLedgerDatas;
	}

	public void setEarningInfoData(EarningInfoData earningInfoData) {
		this.earningInfoData = earningInfoData;
	}

	public void setEarningLedgerDatas(List<EarningLedgerData> earningLedgerDatas) {
		this.earningLedgerDatas = earningLedgerDatas;
	}

}
