/*
 * Sends the SDK server requests. Each request runs on its own thread: the parameters are posted as
 * a form together with a sign, and the JSON reply is handed on as the model its URL answers with.
 * The system property "jmsdk.server" replaces the server base, so a run can point the requests at
 * a server on this machine.
 */
package com.jalvator.sdk.config;

import android.util.Log;

import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class WebApi {
    private static final String TAG = WebApi.class.getSimpleName();
    public static final String SERVER_PROPERTY = "jmsdk.server";
    private static final String BASE = "https://api.sdk.example";

    public static void startThreadRequest(final String url, final ApiRequestListener listener, final HashMap<String, Object> params, final String appKey){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder("sign=" + sign(params, appKey));
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(BASE,
                            System.getProperty(SERVER_PROPERTY, BASE))).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        listener.onError(status);
                        return;
                    }
                    JSONObject json;
                    try (InputStream in = connection.getInputStream()) {
                        json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                    listener.onSuccess(url.endsWith("/v1/od/create") ? new PayData(json) : new MobileUser(json));
                } catch (Exception e) {
                    Log.e(TAG, "request failed: " + url, e);
                    listener.onError(-1);
                }
            }
        }).start();
    }

    /**
     * MD5, in lower-case hex, of the parameters sorted by name as "k1=v1&k2=v2" followed directly
     * by the app key.
     */
    public static String sign(Map<String, ?> params, String appKey) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((text + appKey).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
