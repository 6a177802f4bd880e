package com.zalrorel.model;

import java.util.Map;

public class AppConfiguration {

    private Map<String, String> configurationData;

    public Map<String, String> getConfigurationData() {
        return configurationData;
    }
}
