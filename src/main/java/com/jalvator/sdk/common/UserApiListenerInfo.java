/*
 * Told of a logout or account switch, with the string "logout".
 */
package com.jalvator.sdk.common;

public interface UserApiListenerInfo {
    void onLogout(Object obj);
}
