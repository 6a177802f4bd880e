package com.zalrorel.model;

public class PincodeData {

    private String city;
    private boolean isPincodeFound;
    private String state;

    public String getCity() {
        return city;
    }

    public boolean getIsPincodeFound() {
        return isPincodeFound;
    }

    public String getState() {
        return state;
    }
}
