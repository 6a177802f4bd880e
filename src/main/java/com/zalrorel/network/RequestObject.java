/*
 * Bundles one request as an int type, up to two payloads, a Context, an optional API name and a
 * slot for response data. Each constructor sets a different subset, so the fields it skips stay
 * null. The no-argument form leaves reqType at 0, a value no IApiNetwork constant uses.
 * reqAnotherData and reqDataAnother are separate fields despite their similar names, and only
 * reqAnotherData can be set through a constructor.
 */
package com.zalrorel.network;

import android.content.Context;

public class RequestObject {
    private int reqType;
    private Object reqData;
    private Object reqAnotherData;
    /**
     * responseData and reqDataAnother are filled only through setters.
     */
    private Object responseData;
    private Object reqDataAnother;

    private Context context;
    private String apiName;


/**
 * @param reqData Contains the data which will be sent in the request
 * */
    public RequestObject(int reqType, Object reqData, Object reqAnotherData, Context context, String apiName) {
        this.reqType = reqType;
        this.reqData = reqData;
        this.reqAnotherData = reqAnotherData;
        this.context=context;
        this.apiName=apiName;
    }

    /**
     * apiName stays null with this constructor.
     */
    public RequestObject(int reqType, Object reqData, Object reqAnotherData, Context context) {
        this.reqType = reqType;
        this.reqData = reqData;
        this.reqAnotherData = reqAnotherData;
        this.context=context;
    }

    /**
     * reqAnotherData stays null with this constructor.
     */
    public RequestObject(int reqType, Object reqData, Context context, String apiName) {
        this.reqType = reqType;
        this.reqData = reqData;
        this.context=context;
        this.apiName=apiName;
    }

    /**
     * @param reqData Contains the data which will be sent in the request
     * */
    public RequestObject(int reqType, Object reqData, Context context) {
        this.reqType = reqType;
        this.reqData = reqData;
        this.context=context;
    }

    /**
     * Every field keeps its default until a setter runs.
     */
    public RequestObject() {
    }

    public String getApiName() {
        return apiName;
    }

    public Context getContext() {
        return context;
    }

    public Object getReqAnotherData() {
        return reqAnotherData;
    }

    public Object getReqData() {
        return reqData;
    }

    public Object getReqDataAnother() {
        return reqDataAnother;
    }

    public int getReqType() {
        return reqType;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReqAnotherData(Object reqAnotherData) {
        this.reqAnotherData = reqAnotherData;
    }

    public void setReqData(Object reqData) {
        this.reqData = reqData;
    }

    public void setReqDataAnother(Object reqDataAnother) {
        this.reqDataAnother = reqDataAnother;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
