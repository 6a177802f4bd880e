package com.zalrorel.model;

import java.util.HashMap;

public class RazorpayResponse {

    /**
     * The checkout options handed to Razorpay as they are.
     */
    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }
}
