/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (alipaysdk-android). The real task
 * opens Alipay's authorisation page; this one answers at once that the user cancelled
 * (resultStatus "6001"), so no authorisation is ever granted.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers like the real SDK: a map with the keys resultStatus, result and memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", PayTask.memo("6001"));
        return result;
    }
}
