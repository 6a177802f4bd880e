package com.zalrorel.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment gateway's answer as sent to the server: a flat map such as {"payment_id": ...,
 * "success": "success"}, so it is serialized as the map itself.
 */
public class PaymentAuthResponse extends HashMap<String, String> {

    public PaymentAuthResponse(Map<String, String> data) {
        super(data);
    }
}
