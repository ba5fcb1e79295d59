/*
 * Makes the two server calls of the QuickSDK flow: exchanging a QuickSDK login for a game account,
 * and creating an order before payment. Both calls go through WebApi.startThreadRequest, with
 * parameters built by RequestUtils and sent with AppConfig.appKey. Their results are posted back
 * to a Looper thread before listeners or SDK state are touched. A successful login stores the
 * openid in AppConfig, and RequestUtils puts that openid into every order request, so login has to
 * come before createOrder.
 */
package com.ralveren.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.common.JiMiSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.config.WebApi;
import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.quicksdk.entity.UserInfo;

public class BusinessUtils {
    private static final String TAG = BusinessUtils.class.getSimpleName();

    /**
     * Bound to the Looper of the thread that first loads this class, and every login callback runs
     * on that thread. new Handler() throws if that thread has no Looper, so the class has to be
     * loaded first on a Looper thread, normally the main one.
     */
    private static Handler handler = new Handler();

    /**
     * The listener is always told through onSuccess. It gets a filled LoginMessageinfo when the
     * server code is "0", null when the server returns any other code, and a LoginMessageinfo with
     * result "fail" on a network error.
     */
    public static void thirdPlatformLogin(UserInfo userInfo, final ApiListenerInfo listener){
        WebApi.startThreadRequest("https://api.sdk.example/v1/user/channel_login", new ApiRequestListener() {
            @Override
            public void onSuccess(final Object o) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final MobileUser mobileUser = (MobileUser) o;
                        Log.d(TAG,"login onSuccess = "+mobileUser.toString());
                        LoginMessageinfo messageinfo = new LoginMessageinfo();
                        messageinfo.setMsg(mobileUser.getMessage());
                        if (TextUtils.equals(mobileUser.getCode(), "0")) {
                            AppConfig.openid = mobileUser.getOpenid();
                            messageinfo.setResult("success");
                            // The statistics SDK hears of the login only when the server code is
                            // "0".
                            JiMiSDK.getStatisticsSDK().onLogin(mobileUser.getOpenid());

                            messageinfo.setGametoken(mobileUser.getGame_token());
                            messageinfo.setUname(mobileUser.getUnname());
                            messageinfo.setOpenid(mobileUser.getOpenid());
                            listener.onSuccess(messageinfo);
                        } else{
                            messageinfo.setResult("fail");
                            listener.onSuccess(null);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG,"login onError = "+errorCode);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginMessageinfo messageinfo = new LoginMessageinfo();
                        messageinfo.setResult("fail");
                        listener.onSuccess(messageinfo);
                    }
                });
            }
        }, RequestUtils.toRequestParams(userInfo), AppConfig.appKey);
    }

    /**
     * The server creates the order, and the otype in its reply picks the payment path: "1" goes to
     * JMSDK.payWithThirdPlatform (QuickSDK), and any other value goes to JiMiSDK.payment with the
     * caller's listener. A non-"0" code or a network error is logged, and the listener gets "fail".
     */
    public static void createOrder(final Activity activity, final PaymentInfo payInfo, final ApiListenerInfo listener){
        WebApi.startThreadRequest("https://api.sdk.example/v1/od/create", new ApiRequestListener() {
            @Override
            public void onSuccess(final Object o) {
                // runOnUiThread is used here, so the payment UI starts on the activity's UI thread
                // whatever thread the request answered on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final PayData payData = (PayData) o;
                        Log.d(TAG,"create order onSuccess = "+payData.toString());
                        if (TextUtils.equals(payData.getCode(), "0")) {
                            if(TextUtils.equals(payData.getOtype(), "1")){
                                JMSDK.payWithThirdPlatform(activity, payInfo, payData);
                            }else{
                                // The payment info is stored in PayDataRequest before
                                // JiMiSDK.payment starts, so it is already in place when that call
                                // runs.
                                PayDataRequest.setmPayInfo(payInfo);
                                JiMiSDK.payment(activity, payData, listener);
                            }
                        } else {
                            listener.onSuccess("fail");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG,"create order onError = "+errorCode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess("fail");
                    }
                });
            }
        },RequestUtils.toRequestParams(payInfo), AppConfig.appKey);
    }
}
