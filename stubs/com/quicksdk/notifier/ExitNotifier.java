/*
 * Stand-in for QuickSDK's exit callback (the QuickSDK sign-in and billing SDK is not in this repo).
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
