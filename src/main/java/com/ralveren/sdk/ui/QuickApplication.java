/*
 * Application class that adds nothing beyond QuickSdkApplication's own startup.
 */
package com.ralveren.sdk.ui;

import com.quicksdk.QuickSdkApplication;

public class QuickApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
