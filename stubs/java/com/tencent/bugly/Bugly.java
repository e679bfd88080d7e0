/*
 * Stand-in for Tencent Bugly's com.tencent.bugly.Bugly (crashreport_upgrade). The real init loads
 * a native library and reports crashes to Bugly's servers; this one does nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
