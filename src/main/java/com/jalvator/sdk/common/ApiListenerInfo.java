/*
 * Answer of a login or payment call. The object is a LoginMessageinfo for logins, and may be null.
 */
package com.jalvator.sdk.common;

public interface ApiListenerInfo {
    void onSuccess(Object obj);
}
