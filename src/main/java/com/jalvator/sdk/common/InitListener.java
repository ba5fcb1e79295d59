/*
 * Answer of an SDK init: Success with the SDK's result string, or fail with the reason.
 */
package com.jalvator.sdk.common;

public interface InitListener {
    void Success(String s);

    void fail(String s);
}
