/*
 * Splash screen on top of QuickSdkSplashActivity: it shows a white background and, when the splash
 * ends, opens a fixed activity class in this package and closes itself.
 */
package com.ralveren.sdk.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class LauncherActivity extends QuickSdkSplashActivity{
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(),
                "com.hugenstar.nanobox.NaNoUnityContext"));
        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the game does not return to
        // it.
        finish();
    }
}
