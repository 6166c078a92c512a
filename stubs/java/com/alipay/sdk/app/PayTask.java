package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (not served). Billing stand-in: no payment is made, so
 * every order comes back unpaid with status "6001" (cancelled by the user).
 */
public class PayTask {

    /** Only a test may set this, to see the paid path ("9000"). */
    static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        return result;
    }
}
