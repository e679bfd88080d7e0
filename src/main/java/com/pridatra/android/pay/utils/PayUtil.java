package com.pridatra.android.pay.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PayUtil {

    /**
     * Manifest meta-data key that holds the WeChat app id, in the same way as BUGLY_APPID.
     */
    public static final String META_WX_APPID = "WX_APPID";

    /**
     * 获取微信的appId. Returns null when the manifest has no WX_APPID meta-data, so WXpay refuses
     * to start without one.
     */
    public static String getWxAppId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null && metaData.get(META_WX_APPID) != null) {
                return String.valueOf(metaData.get(META_WX_APPID));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
