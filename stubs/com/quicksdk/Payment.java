/*
 * Stand-in for QuickSDK's payment (the QuickSDK sign-in and billing SDK is not in this repo).
 * It keeps the order and answers unpaid through the charge notifier: no money moves here.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        QuickSDK.getInstance().getChargeNotifier().onFailed("unpaid", "no payment service in the stand-in");
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
