/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk-android). The real task
 * opens Alipay's pay page and talks to Alipay's servers; this one answers at once, and by default
 * the answer is unpaid: the user cancelled (resultStatus "6001").
 *
 * resultStatus is the one hook that decides the answer. Tests alone may replace it (for example
 * with "9000" to act as a paid order); main code never sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus every payV2 call answers; the default "6001" is a user cancel. */
    public static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers like the real SDK: a map with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", memo(status));
        return result;
    }

    static String memo(String status) {
        if ("9000".equals(status)) {
            return "";
        } else if ("8000".equals(status)) {
            return "正在处理中";
        } else if ("6001".equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        }
        return "订单支付失败";
    }
}
