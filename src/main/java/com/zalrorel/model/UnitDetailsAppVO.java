package com.zalrorel.model;

import java.util.List;

public class UnitDetailsAppVO {

    private List<UnitData> unitDataList;

    public List<UnitData> getUnitDataList() {
        return unitDataList;
    }
}
