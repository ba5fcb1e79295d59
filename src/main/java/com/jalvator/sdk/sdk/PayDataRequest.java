/*
 * Keeps the game's payment info for the JiMiSDK payment that follows a server order.
 */
package com.jalvator.sdk.sdk;

import com.jalvator.sdk.model.PaymentInfo;

public class PayDataRequest {
    private static PaymentInfo mPayInfo;

    public static void setmPayInfo(PaymentInfo payInfo){
        mPayInfo = payInfo;
    }

    public static PaymentInfo getmPayInfo(){
        return mPayInfo;
    }
}
