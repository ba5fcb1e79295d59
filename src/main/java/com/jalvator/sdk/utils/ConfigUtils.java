/*
 * Reads the SDK config, a JSON file in the app's assets.
 */
package com.jalvator.sdk.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConfigUtils {
    public static final String CONFIG_FILE = "jmsdk_config.json";

    /**
     * The config as a JSON object, or null when the file is missing or unreadable.
     */
    public static JSONObject getConfigData(Context context){
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("ConfigUtils", "no config " + CONFIG_FILE, e);
            return null;
        }
    }
}
