/*
 * Builds the form parameters for the login and order requests. Each public overload gathers its
 * own fields into a map. The private overload then wraps that map as a JSON string under
 * "context", next to the access token and the current Unix time in seconds, so both requests share
 * the same outer shape.
 */
package com.ralveren.sdk.utils;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.HashmapToJson;
import com.quicksdk.entity.UserInfo;

import java.util.HashMap;

public class RequestUtils {
        /**
         * uid,token Map to Json String
         */
        public static HashMap<String, Object> toRequestParams(UserInfo userInfo){
            // The uid and token are encoded twice: first as JSON stored under login_data, then the
            // map holding login_data becomes the context JSON. The server therefore gets them as a
            // JSON string inside another JSON string.
            HashMap<String, Object> paramsdata = new HashMap<String, Object>();
            HashMap<String, Object> contextdata = new HashMap<String, Object>();
            paramsdata.put("uid",userInfo.getUID());
            paramsdata.put("token",userInfo.getToken());
            contextdata.put("login_data", new HashmapToJson().toJson(paramsdata));
            return toRequestParams(contextdata);
        }


        public static HashMap<String, Object> toRequestParams(PaymentInfo paymentInfo){
            HashMap<String, Object> paramsdata = new HashMap<String, Object>();
            // Concatenating with "" turns each value into a String, and a null value becomes the
            // text "null". openid comes from AppConfig, which the last successful server login set.
            paramsdata.put("openid",""+AppConfig.openid);
            paramsdata.put("cp_order_id",""+paymentInfo.getCporderid());
            paramsdata.put("order_name",""+paymentInfo.getOrdername());
            paramsdata.put("amount",""+paymentInfo.getAmount());
            paramsdata.put("role_id",""+paymentInfo.getRoleid());
            paramsdata.put("role_name",""+paymentInfo.getRolename());
            paramsdata.put("level",""+paymentInfo.getLevel());
            paramsdata.put("gender",""+paymentInfo.getGender());
            paramsdata.put("server_no",""+paymentInfo.getServerno());
            // server_name has no "" prefix, so a null zone name stays null in the map.
            paramsdata.put("server_name",paymentInfo.getZoneName());
            paramsdata.put("balance",""+paymentInfo.getBalance());
            paramsdata.put("power",""+paymentInfo.getPower());
            paramsdata.put("vip_level",""+paymentInfo.getViplevel());
            paramsdata.put("ext",""+paymentInfo.getExt());
            return toRequestParams(paramsdata);
        }

        private static HashMap<String, Object> toRequestParams(HashMap<String, Object> param){
            HashMap<String, Object> paramsdata = new HashMap<String, Object>();
            paramsdata.put("access_token",""+AppConfig.Token);
            // Integer division of milliseconds by 1000 gives whole seconds, e.g. 12345678 ms
            // becomes "12345".
            paramsdata.put("time",""+System.currentTimeMillis()/1000);
            paramsdata.put("context", new HashmapToJson().toJson(param));
            return paramsdata;
        }
}
