/*
 * The server's answer to an order: its code, the order id and the otype that picks the payment
 * path.
 */
package com.jalvator.sdk.model;

import org.json.JSONObject;

public class PayData {
    private final String code;
    private final String otype;
    private final String orderid;

    public PayData(JSONObject json) {
        code = json.optString("code");
        otype = json.optString("otype");
        orderid = json.optString("orderid");
    }

    public String getCode() {
        return code;
    }

    public String getOtype() {
        return otype;
    }

    public String getOrderid() {
        return orderid;
    }

    @Override
    public String toString() {
        return "PayData{code=" + code + ", otype=" + otype + ", orderid=" + orderid + "}";
    }
}
