/*
 * Answer of an exit request: ExitSuccess once the player confirms, fail otherwise.
 */
package com.jalvator.sdk.common;

public interface ExitListener {
    void ExitSuccess(String s);

    void fail(String s);
}
