/*
 * Generic envelope that each IApiNetwork reply is decoded into, holding payload data, an int code
 * and an ErrorData status.
 */
package com.zalrorel.network;

import java.util.Map;

public class Result<T> {
    /**
     * data, code and status are public, so they can be read directly or through the getters, while
     * userInfo is reachable only through its accessors.
     */
    public T data;
    public int code;
    public ErrorData status;


    private Map<String, String> userInfo;


    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
    public ErrorData getStatus() {
        return status;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setStatus(ErrorData status) {
        this.status = status;
    }

    public void setUserInfo(Map<String, String> userInfo) {
        this.userInfo = userInfo;
    }

}
