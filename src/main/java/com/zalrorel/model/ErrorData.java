/*
 * Describes an error as a numeric code with a displayable message, plus an optional description
 * and message that only their setters fill in.
 */
package com.zalrorel.model;

public class ErrorData {
    private int code;
    private String description;
    private String message;
    private String displayableMessage;

    /**
     * Sets only code and displayableMessage, so description and message stay null until set.
     */
    public ErrorData(int code, String displayableMessage) {
        this.code = code;
        this.displayableMessage = displayableMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the displayableMessage field; the setter with the same spelling writes it.
     */
    public String getDisplayableMesage() {
        return displayableMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayableMesage(String displayableMessage) {
        this.displayableMessage = displayableMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
