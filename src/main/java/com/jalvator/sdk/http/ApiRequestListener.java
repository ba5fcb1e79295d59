/*
 * Answer of a WebApi request: the parsed reply model, or the HTTP status (negative when there is
 * none) on failure.
 */
package com.jalvator.sdk.http;

public interface ApiRequestListener {
    void onSuccess(Object o);

    void onError(int errorCode);
}
