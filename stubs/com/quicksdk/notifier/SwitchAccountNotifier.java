/*
 * Stand-in for QuickSDK's account switch callback (the QuickSDK sign-in and billing SDK is not in this repo).
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
