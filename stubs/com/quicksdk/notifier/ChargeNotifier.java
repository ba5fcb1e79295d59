/*
 * Stand-in for QuickSDK's payment callback (the QuickSDK sign-in and billing SDK is not in this repo).
 */
package com.quicksdk.notifier;

public interface ChargeNotifier {
    void onSuccess();

    void onCancel();

    void onFailed(String message, String trace);
}
