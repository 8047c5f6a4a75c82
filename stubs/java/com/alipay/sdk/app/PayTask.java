// Billing stand-in for the Alipay SDK's PayTask, written from this app's calls: it always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Whatever the order, no payment is made: resultStatus "6001" (user cancelled), empty result, and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：此构建不接入支付宝，订单未支付");
        return result;
    }
}
