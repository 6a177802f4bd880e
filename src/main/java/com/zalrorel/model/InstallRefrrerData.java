/*
 * Holds six string fields (sc, code, pid, deal, catalog and type). Each has a plain getter and
 * setter with no validation, so any field not set stays null.
 */
package com.zalrorel.model;

public class InstallRefrrerData {

    /**
     * Values are stored exactly as given, and nothing here distinguishes an empty string from
     * null.
     */
    private String sc;
    private String code;
    private  String pid;
    private String deal;
    private String catalog;
    private String type;


    public String getCatalog() {
        return catalog;
    }

    public String getCode() {
        return code;
    }

    public String getDeal() {
        return deal;
    }

    public String getPid() {
        return pid;
    }

    public String getSc() {
        return sc;
    }

    public String getType() {
        return type;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setType(String type) {
        this.type = type;
    }


}
