/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (Umeng analytics). The real agent sends
 * page and event statistics to Umeng's servers; this one sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
