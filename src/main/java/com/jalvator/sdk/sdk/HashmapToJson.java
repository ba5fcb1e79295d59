/*
 * Writes a parameter map as a JSON object string.
 */
package com.jalvator.sdk.sdk;

import org.json.JSONObject;

import java.util.HashMap;

public class HashmapToJson {
    public String toJson(HashMap<String, Object> map){
        return new JSONObject(map).toString();
    }
}
