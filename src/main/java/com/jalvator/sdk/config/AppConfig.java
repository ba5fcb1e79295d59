/*
 * Shared SDK state. switch_login and is_sdk_float_on come from the config file, appKey from the
 * JiMiSDK init, and openid from the last successful server login.
 */
package com.jalvator.sdk.config;

public class AppConfig {
    /** "1" selects JiMiSDK, anything else QuickSDK. */
    public static String switch_login;
    /** "1" shows the float window after a JiMiSDK login. */
    public static String is_sdk_float_on;
    public static String openid;
    /** Signs every server request. */
    public static String appKey;
    public static String Token;
}
