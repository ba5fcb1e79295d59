/*
 * Stand-in for JiMiSDK, the company's own sign-in and billing SDK (not in this repo). init takes
 * the app key and the login switches of the assets config; login signs in the account named by
 * the system property "stub.account"; payment answers unpaid; the lifecycle calls and the
 * statistics events are kept in order.
 */
package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.jalvator.sdk.utils.ConfigUtils;
import com.quicksdk.User;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps all its state in static fields: lifecycle, setExtData and payment calls go into one list,
 * statistics events into another, and floatShown only ever turns true. init fails only on an empty
 * key, stores it in AppConfig.appKey and copies both login switches when the assets config can be
 * read; login answers null when the account property is empty; payment and exit answer fixed
 * strings; switchAccount needs setUserListener called first.
 */
public class JiMiSDK {
    private static final StatisticsSDK statisticsSDK = new StatisticsSDK();
    private static final List<String> calls = new ArrayList<>();
    private static UserApiListenerInfo userListener;
    private static boolean floatShown;

    /** The lifecycle calls received so far, e.g. "onCreate". */
    public static List<String> getCalls() {
        return calls;
    }

    public static boolean isFloatShown() {
        return floatShown;
    }

    public static void initInterface(Context context, int appid, String appkey, InitListener listener) {
        if (TextUtils.isEmpty(appkey)) {
            listener.fail("empty app key");
            return;
        }
        AppConfig.appKey = appkey;
        JSONObject config = ConfigUtils.getConfigData(context);
        if (config != null) {
            AppConfig.switch_login = config.optString("switch_login");
            AppConfig.is_sdk_float_on = config.optString("is_sdk_float_on");
        }
        listener.Success("success");
    }

    /** Answers null when no account is named. */
    public static void login(Activity activity, int appid, String appkey, ApiListenerInfo listener) {
        String uid = System.getProperty(User.ACCOUNT_PROPERTY);
        if (TextUtils.isEmpty(uid)) {
            listener.onSuccess(null);
            return;
        }
        LoginMessageinfo info = new LoginMessageinfo();
        info.setResult("success");
        info.setOpenid("jimi-" + uid);
        info.setUname(uid);
        info.setGametoken(UUID.randomUUID().toString());
        listener.onSuccess(info);
    }

    public static void showFloat() {
        floatShown = true;
    }

    /** Answers "fail": no money moves in the stand-in. */
    public static void payment(Activity activity, PayData payData, ApiListenerInfo listener) {
        PaymentInfo payInfo = PayDataRequest.getmPayInfo();
        calls.add("payment " + payData.getOrderid() + " " + payInfo.getCporderid());
        listener.onSuccess("fail");
    }

    public static void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public static void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public static void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    public static void setExtData(Context context, String type, String roleid, String rolename, String level, String gender, String serverno, String zoneName, String balance, String power, String viplevel, String roleCTime, String roleLevelMTime, String ext) {
        calls.add("setExtData " + type + " " + roleid);
    }

    public static void switchAccount(Context context) {
        userListener.onLogout("logout");
    }

    public static void exit(Activity activity, ExitListener listener) {
        listener.ExitSuccess("success");
    }

    public static StatisticsSDK getStatisticsSDK() {
        return statisticsSDK;
    }

    /** Stand-in for JiMiSDK's statistics: it keeps the events it is told of. */
    public static class StatisticsSDK {
        private final List<String> events = new ArrayList<>();

        public List<String> getEvents() {
            return events;
        }

        public void onLogin(String openid) {
            events.add("login " + openid);
        }

        public void onSwitchAccount() {
            events.add("switchAccount");
        }

        public void onExit() {
            events.add("exit");
        }

        public void onPay(PaymentInfo payInfo, PayData payData, String channel, boolean success) {
            events.add("pay " + payData.getOrderid() + " " + channel + " " + success);
        }
    }
}
