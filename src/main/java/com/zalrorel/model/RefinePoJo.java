/*
 * Pairs a string value with a boolean flag; both are set together at construction and can be
 * changed afterwards through the setters.
 */
package com.zalrorel.model;

public class RefinePoJo {
    private String value;
    private boolean checker;

    /**
     * This is the only constructor, so every instance starts with both the value and the flag
     * given explicitly.
     */
    public RefinePoJo(String value, boolean checker) {
        this.value = value;
        this.checker = checker;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecker() {
        return checker;
    }

    public void setChecker(boolean checker) {
        this.checker = checker;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
