/*
 * Two static lookups against a Context, each returning "" rather than null: the app's version
 * name, and a device id that tries the telephony id first and then the ANDROID_ID setting.
 */
package com.brinevik.panda.socket.netty.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具, 用于请求报文中的 appVersion 和 deviceId
 */
public class DeviceUtil {

    /**
     * 应用的版本名 (versionName), 取不到时返回空串
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识: 手机的IMEI; 没有读取权限或取不到时 (Android 10 起普通应用都取不到) 用 ANDROID_ID 代替
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            imei = null;
        }
        // An empty id is treated like null, so both lead to ANDROID_ID.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }
}
