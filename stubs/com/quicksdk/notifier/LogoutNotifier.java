/*
 * Stand-in for QuickSDK's logout callback (the QuickSDK sign-in and billing SDK is not in this repo).
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
