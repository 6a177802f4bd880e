package com.zalrorel.model;

public class AdditionalData {

    private String additionalData;

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }
}
