/*
 * The app's start as the README runs it: QuickApplication, the white splash, the game activity it
 * opens, and the game's JMSDK init and login against the stub server.
 */
package com.ralveren.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hugenstar.nanobox.NaNoUnityContext;
import com.jalvator.sdk.common.JMSDKTest;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.config.WebApi;
import com.jalvator.server.SdkServer;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensTheGameWhichInitsAndLogsIn() throws Exception {
        // The game activity inits with this key, so the server must check the same one.
        SdkServer server = new SdkServer(NaNoUnityContext.APP_KEY);
        System.setProperty(WebApi.SERVER_PROPERTY, server.getUrl());
        // An account set from outside the test is kept; "player1" is used only when none is set.
        System.setProperty(User.ACCOUNT_PROPERTY, System.getProperty(User.ACCOUNT_PROPERTY, "player1"));
        // Cleared so the wait below can only end on a login made in this run.
        AppConfig.openid = null;
        try {
            assertTrue(RuntimeEnvironment.getApplication() instanceof QuickApplication);
            LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Moves the main looper clock on by the splash time, so the splash's delayed start of
            // the game runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));

            Intent game = shadowOf(splash).getNextStartedActivity();
            assertEquals(NaNoUnityContext.class.getName(), game.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // Built from the splash's own intent; creating it runs the game's JMSDK init and then
            // its login.
            Robolectric.buildActivity(NaNoUnityContext.class, game).setup();
            // Stops at the openid or after about 5 seconds; the assert below then fails if no
            // login arrived.
            JMSDKTest.waitFor(() -> AppConfig.openid != null);
            assertNotNull(AppConfig.openid);
        } finally {
            // In finally so the server stops even when an assert fails.
            server.stop();
        }
    }
}
