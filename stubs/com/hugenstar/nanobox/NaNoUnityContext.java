/*
 * Stand-in for the game's Unity activity (the engine and the game are not in this repo). It does
 * the game's part and no more: it forwards its lifecycle to JMSDK, runs JMSDK init and, after a
 * "success" init, JMSDK login, logging each answer.
 */
package com.hugenstar.nanobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.InitListener;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.model.LoginMessageinfo;

/**
 * Forwards each lifecycle callback it overrides to JMSDK, and on create calls JMSDK.initInterface,
 * starting JMSDK.login only when init answers exactly "success"; every answer, a null login
 * included, is only logged.
 */
public class NaNoUnityContext extends Activity {
    private static final String TAG = "NaNoUnityContext";
    public static final int APP_ID = 1001;
    public static final String APP_KEY = "wzjh-app-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMSDK.onCreate(this);
        JMSDK.initInterface(this, APP_ID, APP_KEY, new InitListener() {
            @Override
            public void Success(String s) {
                Log.i(TAG, "init answered " + s);
                if ("success".equals(s)) {
                    JMSDK.login(NaNoUnityContext.this, APP_ID, APP_KEY, new ApiListenerInfo() {
                        @Override
                        public void onSuccess(Object obj) {
                            LoginMessageinfo info = (LoginMessageinfo) obj;
                            Log.i(TAG, info == null ? "login answered null"
                                    : "login answered " + info.getResult() + ", openid " + info.getOpenid());
                        }
                    });
                }
            }

            @Override
            public void fail(String s) {
                Log.i(TAG, "init failed: " + s);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JMSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JMSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JMSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JMSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JMSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JMSDK.onActivityResult(this, requestCode, resultCode, data);
    }
}
