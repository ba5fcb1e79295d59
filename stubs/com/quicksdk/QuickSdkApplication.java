/*
 * Stand-in for QuickSDK's application class (the QuickSDK sign-in and billing SDK is not in this repo):
 * a plain Application.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
