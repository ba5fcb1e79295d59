/*
 * The server's answer to a channel login.
 */
package com.jalvator.sdk.model;

import org.json.JSONObject;

/**
 * WebApi builds this from the JSON reply of any request whose URL does not end in "/v1/od/create".
 * optString gives an empty string for a missing key, so a reply that lacks a field still yields an
 * object.
 */
public class MobileUser {
    private final String code;
    private final String message;
    private final String openid;
    private final String game_token;
    private final String unname;

    public MobileUser(JSONObject json) {
        code = json.optString("code");
        message = json.optString("message");
        openid = json.optString("openid");
        game_token = json.optString("game_token");
        unname = json.optString("unname");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOpenid() {
        return openid;
    }

    public String getGame_token() {
        return game_token;
    }

    public String getUnname() {
        return unname;
    }

    /**
     * game_token is left out of this string; the other four fields are printed.
     */
    @Override
    public String toString() {
        return "MobileUser{code=" + code + ", message=" + message + ", openid=" + openid + ", unname=" + unname + "}";
    }
}
