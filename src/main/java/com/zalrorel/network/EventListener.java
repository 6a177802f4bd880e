/*
 * Callbacks: success delivers a typed Result, failure an untyped Object, and passData a payload
 * keyed by an int.
 */
package com.zalrorel.network;

public interface EventListener {

    void onSuccessResponse(RequestObject requestObject, Result result);
    void onFailureResponse(RequestObject requestObject,  Object result);
    void passData(int viewType, Object data);

}
