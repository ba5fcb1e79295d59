/*
 * Facade that sends game calls to one of two SDKs: JiMiSDK when AppConfig.switch_login is "1",
 * otherwise QuickSDK. JiMiSDK still gets lifecycle events, role data and statistics on both paths.
 * initInterface has to run first: it reads the Quick app id and key, creates the shared Handler,
 * initialises JiMiSDK, and only after that succeeds does it register the QuickSDK notifiers and
 * start QuickSDK. Those notifiers report to the listeners stored by login and setUserListener.
 * Payment goes through BusinessUtils, which calls back into payWithThirdPlatform for QuickSDK
 * orders.
 */
package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ralveren.sdk.utils.BusinessUtils;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.utils.ConfigUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ChargeNotifier;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;

public class JMSDK {
    private static final String TAG = JMSDK.class.getSimpleName();
    private static boolean isInit = false;
    /**
     * Channel name passed to the statistics SDK with each QuickSDK payment outcome.
     */
    private static final String payChannel = "Quick";

    /**
     * Filled by getConfig. They stay null if no config is found, and become empty strings if a key
     * is missing.
     */
    private static String appId;
    private static String appKey;

    /**
     * Created in initInterface on the calling thread's Looper. Every handler.post in this class
     * therefore needs initInterface to have run first.
     */
    private static Handler handler;

    /**
     * Set by setUserListener. The QuickSDK logout and account-switch notifiers pass "logout" to
     * it.
     */
    private static UserApiListenerInfo logoutListener;
    /**
     * Replaced on each QuickSDK login, so the login notifier reports to whichever listener was
     * stored last.
     */
    private static ApiListenerInfo loginListener;

    /**
     * On the QuickSDK path, the listener gets Success("success") or Success("fail") depending on
     * QuickSDK's init result. On the JiMiSDK path it gets JiMiSDK's own init string. fail is
     * called only when JiMiSDK init itself fails.
     */
    public static void initInterface(final Context context, int appid, final String appkey, final InitListener listener){
        Log.i(TAG, "initInterface");
        handler = new Handler();
        // The context has to be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) context;

        getConfig(context);

        //初始化极米
        JiMiSDK.initInterface(context, appid, appkey, new InitListener() {
            @Override
            public void Success(String s) {
                Log.i(TAG,"init Success");
                isInit = true;
                // Posting to the handler runs the SDK choice and the QuickSDK setup on the thread
                // that called initInterface, whatever thread the JiMiSDK callback arrives on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK choice is made only after JiMiSDK init has succeeded, not before
                        // it starts.
                        if (!useJiMiSDK()) {
                            //初始化quicksdk
                            QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

                                // 初始化回调
                                @Override
                                public void onSuccess() {
                                    Log.i(TAG, "init onResponse success");
                                    listener.Success("success");

                                    // Runs this class's onCreate and onResume for the activity
                                    // once QuickSDK is ready. These send the events to JiMiSDK
                                    // again as well as to QuickSDK.
                                    onCreate(activity);
                                    onResume(activity);
                                }

                                @Override
                                public void onFailed(String message, String trace) {
                                    Log.i(TAG, "init onResponse fail:" + message);
                                    listener.Success("fail");
                                }
                            });
                            //登录回调设置
                            QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
                                // 登录成功
                                @Override
                                public void onSuccess(UserInfo data) {
                                    Log.i(TAG, "login success uid = " + data.getUID());
                                    Log.i(TAG, "login success token received");
                                    // The QuickSDK uid and token go to the server, and the result
                                    // reaches loginListener through BusinessUtils.
                                    BusinessUtils.thirdPlatformLogin(data, loginListener);
                                }

                                //  登录取消
                                @Override
                                public void onCancel() {
                                    // Cancel and failure both report null, the same value a
                                    // rejected server login gives.
                                    loginListener.onSuccess(null);
                                }

                                // 登录失败
                                @Override
                                public void onFailed(String message, String trace) {
                                    Log.i(TAG, "login onResponse fail:" + message);
                                    loginListener.onSuccess(null);
                                }
                            });
                            //注销回调设置
                            QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
                                // 注销成功
                                @Override
                                public void onSuccess() {
                                    Log.i(TAG, "onLogout");
                                    // Logout and a successful account switch are handled the same
                                    // way: the statistics SDK is told, and the game gets "logout".
                                    JiMiSDK.getStatisticsSDK().onSwitchAccount();
                                    logoutListener.onLogout("logout");
                                }

                                // 注销失败，只记录日志
                                @Override
                                public void onFailed(String result, String description) {
                                    Log.i(TAG, "logout onResponse fail:" + result);
                                }

                            });
                            QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
                                // 切换账号成功
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    Log.i(TAG, "onSwitch");
                                    JiMiSDK.getStatisticsSDK().onSwitchAccount();
                                    logoutListener.onLogout("logout");
                                }

                                // 切换账号取消
                                @Override
                                public void onCancel() {
                                }

                                // 切换账号失败，只记录日志
                                @Override
                                public void onFailed(String result, String description) {
                                    Log.i(TAG, "switch account onResponse fail:" + result);
                                }

                            });

                            // Sdk.init comes last, so every notifier is already registered when
                            // QuickSDK starts reporting.
                            Sdk.getInstance().init(activity, appId, appKey);
                        }else{
                            // On the JiMiSDK path, JiMiSDK's init string is passed straight
                            // through.
                            listener.Success(s);
                        }
                    }
                });
            }

            @Override
            public void fail(String s) {
                Log.i(TAG,"init fail");
                listener.fail(s);
            }
        });
    }

    private static void getConfig(Context context){
        JSONObject jsonObject = ConfigUtils.getConfigData(context);
        if(jsonObject != null){
            appId = jsonObject.optString("quick_appid","");
            appKey = jsonObject.optString("quick_appkey","");
        }
        Log.i(TAG, "get meta appId = "+appId);
    }

    /**
     * On the JiMiSDK path, the float window is shown only for a "success" result when
     * is_sdk_float_on is "1", and the listener gets the raw result either way, including null. On
     * the QuickSDK path, the listener is stored and QuickSDK's login UI opens on the UI thread.
     * The answer arrives later through the login notifier set in initInterface.
     */
    public static void login(final Activity context, int appid, String appkey, final ApiListenerInfo listener){
        Log.i(TAG, "login");
        if(useJiMiSDK()){
            JiMiSDK.login(context, appid, appkey, new ApiListenerInfo() {
                @Override
                public void onSuccess(final Object obj) {
                    // Posted so the float window and the game callback run on the handler's thread
                    // rather than on JiMiSDK's callback thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (obj != null) {
                                LoginMessageinfo loginMessageinfo = (LoginMessageinfo) obj;
                                String result = loginMessageinfo.getResult();
                                if (TextUtils.equals("success", result)) {
                                    if (TextUtils.equals(AppConfig.is_sdk_float_on, "1")) {

                                        JiMiSDK.showFloat();
                                    }
                                }
                            }
                            listener.onSuccess(obj);
                        }
                    });
                }
            });
        }else {
            loginListener = listener;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(context);  //账号登录接口
                }
            });
        }
    }

    /**
     * Both paths start by creating a server order. BusinessUtils then picks QuickSDK or JiMiSDK
     * payment from the order's otype, not from switch_login.
     */
    public static void payment(final Activity activity, PaymentInfo payInfo, final ApiListenerInfo listener){
        Log.i(TAG, "payment " + payInfo.toString());
        BusinessUtils.createOrder(activity, payInfo, listener);
    }

    /**
     * Pays a server-created order through QuickSDK. The charge notifier only reports the outcome
     * to the statistics SDK, and the game's payment listener is not used on this path.
     */
    public static void payWithThirdPlatform(Activity activity, final PaymentInfo payInfo, final PayData payData){
        Log.i(TAG, "payWithThirdPlatform payInfo = "+payInfo.toString()+"\npayData = "+payData);
        // The notifier setup and the pay call are posted to the same handler in that order, so the
        // notifier is set before payment runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //支付回调
                QuickSDK.getInstance().setChargeNotifier(new ChargeNotifier() {
                    @Override
                    public void onSuccess()
                    {
                        Log.i(TAG, "pay onSuccess");
                        JiMiSDK.getStatisticsSDK().onPay(payInfo, payData, payChannel, true);
                    }

                    @Override
                    public void onCancel()
                    {
                        Log.i(TAG, "pay onCancel");
                        JiMiSDK.getStatisticsSDK().onPay(payInfo, payData, payChannel, false);
                    }

                    @Override
                    public void onFailed(String result, String description)
                    {
                        Log.i(TAG, "pay onFailed " + result);
                        JiMiSDK.getStatisticsSDK().onPay(payInfo, payData, payChannel, false);
                    }
                });
            }
        });

        // The amount string is divided by 100 for QuickSDK, e.g. "1234" gives about 12.34. The
        // division is done in float and then widened to double. A non-numeric amount throws
        // NumberFormatException here.
        int money = Integer.parseInt(payInfo.getAmount());
        double amount = (float)money / 100;

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(payInfo.getServerno());        //游戏区服ID
        gameRoleInfo.setServerName(payInfo.getZoneName());     //游戏区服名称
        gameRoleInfo.setGameRoleName(payInfo.getRolename());       //游戏角色名
        gameRoleInfo.setGameRoleID(payInfo.getRoleid());           //游戏角色ID
        gameRoleInfo.setGameUserLevel(payInfo.getLevel());         //游戏角色等级
        gameRoleInfo.setVipLevel(payInfo.getViplevel());           //游戏角色vip等级
        gameRoleInfo.setGameBalance(payInfo.getBalance());              //角色的游戏币数量
        gameRoleInfo.setPartyName("无");
        OrderInfo orderInfo = new OrderInfo();
        // QuickSDK gets the server's order id as its CP order id, not the game's cp order id.
        orderInfo.setCpOrderID(payData.getOrderid());//订单号
        //购买商品的名称
        orderInfo.setGoodsName(payInfo.getOrdername());
        // Each order is sent as one item with goods id "1", and the full price goes in amount.
        orderInfo.setCount(1);                    //购买商品的数量
        orderInfo.setAmount(amount);          //购买商品的价格
        orderInfo.setGoodsID("1");
        handler.post(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
            }
        });
    }

    /**
     * JMSDK has no separate onStart, so QuickSDK's onStart is sent from here together with
     * onCreate.
     */
    public static void onCreate(Activity activity){
        Log.i(TAG, "onCreate");
        JiMiSDK.onCreate(activity);

        if(!useJiMiSDK()) {
            Log.i(TAG, "onCreate useJiMiSDK");
            Sdk.getInstance().onCreate(activity);
            Sdk.getInstance().onStart(activity);
        }
    }

    /**
     * Like each lifecycle forwarder here, JiMiSDK is always called first, and QuickSDK is called
     * only when switch_login is not "1".
     */
    public static void onStop(Activity activity){
        Log.i(TAG, "onStop");
        JiMiSDK.onStop(activity);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onStop(activity);
        }
    }

    public static void onDestroy(Activity activity){
        Log.i(TAG, "onDestroy");
        JiMiSDK.onDestroy(activity);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onDestroy(activity);
        }
    }

    public static void onResume(Activity activity){
        Log.i(TAG, "onResume");
        JiMiSDK.onResume(activity);

        if(!useJiMiSDK()) {
            Log.i(TAG, "onResume useJiMiSDK");
            Sdk.getInstance().onResume(activity);
        }
    }

    public static void onPause(Activity activity){
        Log.i(TAG, "onPause");
        JiMiSDK.onPause(activity);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onPause(activity);
        }
    }

    public static void onRestart(Activity activity){
        Log.i(TAG, "onRestart");
        JiMiSDK.onRestart(activity);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onRestart(activity);
        }
    }

    public static void onNewIntent(Intent intent){
        Log.i(TAG, "onNewIntent");
        JiMiSDK.onNewIntent(intent);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onNewIntent(intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        Log.i(TAG, "onActivityResult");
        JiMiSDK.onActivityResult(activity, requestCode, resultCode, data);

        if(!useJiMiSDK()) {
            Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The same listener goes to JiMiSDK and is kept for QuickSDK logout and switch events, so one
     * call covers both paths. It has to be set before QuickSDK can report a logout.
     */
    public static void setUserListener(UserApiListenerInfo userApiListenerInfo){
        Log.i(TAG, "setUserListener");
        logoutListener = userApiListenerInfo;
        JiMiSDK.setUserListener(userApiListenerInfo);
    }

    /**
     * Role data always goes to JiMiSDK, and also to QuickSDK when QuickSDK is active. For
     * QuickSDK, type "1" with level 1 or lower marks a new role: type "1" with level "1" gives
     * true, and level "2" gives false. level has to parse as an int only when type is "1", because
     * parseInt runs only then.
     */
    public static void setExtData(final Context context, String type, String roleid, String rolename, String level, String gender, String serverno, String zoneName, String balance, String power, String viplevel, String roleCTime, String roleLevelMTime, String ext){
        Log.i(TAG, "setExtData type="+type+",roleid="+roleid+",rolename="+rolename+",level="+level+",gender="+gender+",serverno="+serverno+",zoneName="+zoneName+",balance="+balance+",power="+power+",viplevel="+viplevel+",roleCTime="+roleCTime+",roleLevelMTime="+roleLevelMTime+",ext="+ext);
        JiMiSDK.setExtData(context, type, roleid, rolename, level, gender, serverno, zoneName, balance, power, viplevel, roleCTime, roleLevelMTime, ext);

        if(!useJiMiSDK()) {
            boolean isCreate = false;
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverno);        //游戏区服ID
            gameRoleInfo.setServerName(zoneName);           //游戏区服名称
            gameRoleInfo.setGameRoleName(rolename);       //游戏角色名
            gameRoleInfo.setGameRoleID(roleid);                             //游戏角色ID
            gameRoleInfo.setGameBalance(balance);              //角色的游戏币数量
            gameRoleInfo.setVipLevel(viplevel);               //角色的vip等级
            gameRoleInfo.setGameUserLevel(level);           //游戏角色等级
            gameRoleInfo.setPartyName("无");                 //游戏帮派
            // QuickSDK is sent the current time in seconds as the creation time, not the roleCTime
            // argument.
            gameRoleInfo.setRoleCreateTime("" + (System.currentTimeMillis() / 1000)); //角色创建时间
            gameRoleInfo.setPartyId("0");                         //帮派ID Long
            gameRoleInfo.setGameRoleGender(gender);              //性别string
            gameRoleInfo.setGameRolePower(power);            // 角色战力 string
            gameRoleInfo.setPartyRoleId("0");                 //角色在帮派中的ID Long
            gameRoleInfo.setPartyRoleName("无");               //角色在帮派中的名称 string
            gameRoleInfo.setProfessionId("0");            //角色职业ID String
            gameRoleInfo.setProfession("无");              //角色职业名称 string
            gameRoleInfo.setFriendlist("无");                     //好友关系

            if (type.equals("1") && Integer.parseInt(level) <= 1) {
                isCreate = true;
            } else {
                isCreate = false;
            }
            // Copied to a final local because isCreate is reassigned, and the anonymous Runnable
            // can only capture final or effectively final locals.
            final boolean finalCreate = isCreate;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The cast runs inside the posted task, so on the QuickSDK path setExtData
                    // needs an Activity as its context.
                    User.getInstance().setGameRoleInfo((Activity)context, gameRoleInfo, finalCreate);
                }
            });
        }
    }

    /**
     * After a confirmed exit, the game listener is told first, then the activity finishes and the
     * process is killed. A failed exit is ignored on the JiMiSDK path and only logged on the
     * QuickSDK path, and the game keeps running in both cases.
     */
    public static void exit(final Activity activity, final ExitListener exitlistener){
        Log.i(TAG, "exit");
        if(useJiMiSDK()){
            JiMiSDK.exit(activity, new ExitListener() {
                @Override
                public void ExitSuccess(String s) {
                    exitlistener.ExitSuccess(s);
                    activity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void fail(String s) {
                }
            });
        }else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The notifier is set just before Sdk.exit, so it is in place when QuickSDK
                    // answers.
                    QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "exit success ");
                            JiMiSDK.getStatisticsSDK().onExit();
                            exitlistener.ExitSuccess("success");
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                        @Override
                        public void onFailed(String result, String description) {
                            Log.i(TAG, "exit onResponse fail:" + result);
                        }

                    });
                    Sdk.getInstance().exit(activity);
                }
            });
        }
    }

    /**
     * On the QuickSDK path, switching is a logout. The game learns of it through the logout
     * notifier, which passes "logout" to logoutListener.
     */
    public static void switchAccount(final Context context){
        Log.i(TAG, "switchAccount");
        if(useJiMiSDK()){
            JiMiSDK.switchAccount(context);
        }else{
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().logout((Activity)context);//注销角色接口
                }
            });
        }
    }

    /**
     * Read on every call, so a later change to AppConfig.switch_login redirects later calls. Only
     * the exact string "1" selects JiMiSDK, and null or any other value selects QuickSDK.
     */
    private static boolean useJiMiSDK(){
        return TextUtils.equals(AppConfig.switch_login, "1");
    }
}
