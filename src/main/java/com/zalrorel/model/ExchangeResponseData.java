/*
 * Carries what an exchange screen needs from a response: an address, the reasons that can be
 * chosen, and the sizes that are offered.
 */
package com.zalrorel.model;

import java.util.List;

public class ExchangeResponseData {
    private AddressData addressData;
    /**
     * A list of choices, while ExchangeOrderRequest carries back a single chosen ReasonData.
     */
    private List<ReasonData> reasonDataList;
    private List<SizeData> sizeDataList;

    public AddressData getAddressData() {
        return addressData;
    }

    public List<ReasonData> getReasonDataList() {
        return reasonDataList;
    }

    public List<SizeData> getSizeDataList() {
        return sizeDataList;
    }

    public void setAddressData(AddressData addressData) {
        this.addressData = addressData;
    }

    public void setReasonDataList(List<ReasonData> reasonDataList) {
        this.reasonDataList = reasonDataList;
    }

    public void setSizeDataList(List<SizeData> sizeDataList) {
        this.sizeDataList = sizeDataList;
    }

}
