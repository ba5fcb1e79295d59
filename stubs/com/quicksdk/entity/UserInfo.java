/*
 * Stand-in for QuickSDK's signed-in account (the QuickSDK sign-in and billing SDK is not in this
 * repo): the channel uid and its session token.
 */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
