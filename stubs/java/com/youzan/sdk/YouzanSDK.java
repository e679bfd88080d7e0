/*
 * Stand-in for Youzan's com.youzan.sdk.YouzanSDK (Youzan shop SDK). The real SDK opens the Youzan
 * shop through Youzan's servers; this one does nothing.
 */
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {

    public static void init(Context context, String clientId) {
    }

    public static void isDebug(boolean debug) {
    }
}
