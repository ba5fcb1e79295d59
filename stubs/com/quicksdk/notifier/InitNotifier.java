/*
 * Stand-in for QuickSDK's init callback (the QuickSDK sign-in and billing SDK is not in this repo).
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
