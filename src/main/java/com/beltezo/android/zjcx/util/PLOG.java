/*
 * Writes debug and warning messages to logcat under one fixed tag, so they can be filtered
 * together.
 */
package com.beltezo.android.zjcx.util;

import android.util.Log;

/**
 * 日志输出, 统一的 tag
 */
public class PLOG {

    private static final String TAG = "PLOG";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
