package com.zalrorel.model;

/**
 * Action status of an ordered product, as the order detail sends it: which of cancel, return and
 * exchange the owner may ask for, or withdraw. Compared ignoring case.
 */
public class OrderActionStatus {

    public static final String CANCEL = "CANCEL";
    public static final String RETURN = "RETURN";
    public static final String EXCHANGE = "EXCHANGE";
    public static final String CANCEL_RETURN = "CANCEL_RETURN";
    public static final String CANCEL_EXCHANGE = "CANCEL_EXCHANGE";
    public static final String RETURN_EXCHANGE = "RETURN_EXCHANGE";
}
