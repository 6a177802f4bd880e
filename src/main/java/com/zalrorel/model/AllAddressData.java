package com.zalrorel.model;

import java.util.List;

public class AllAddressData {

    private List<AddressData> addressDataList;

    public List<AddressData> getAddressDataList() {
        return addressDataList;
    }
}
