/*
 * Writes socket-layer messages to logcat under one tag: info level for plain messages, and error
 * level with the exception's stack trace.
 */
package com.beltezo.netty.common;

import android.util.Log;

/**
 * socket 日志输出
 */
public class Logger {

    private static final String TAG = "PB_NETTY";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
