package com.zalrorel.model;

import java.util.Map;

public class ViewAllRequestData {

    private Map<String, String> requestData;

    public Map<String, String> getRequestData() {
        return requestData;
    }
}
