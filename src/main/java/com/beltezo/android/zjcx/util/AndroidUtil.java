/*
 * Static helpers that read system state or act on it through the given Context or Activity:
 * location provider switches, the package's versionName, device identifiers and build fields,
 * dp-to-pixel conversion, opening the dialer, hiding the soft keyboard, and formatting distance
 * and duration by passing them to UIUtil. No state is kept between calls.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备、版本、定位开关、拨号、软键盘等系统相关的工具方法
 */
public class AndroidUtil {

    /**
     * GPS定位是否打开
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when the user has the GPS provider switched on; it says nothing about whether a
        // position fix is available.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 网络定位是否打开
     */
    public static boolean isNetGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 应用版本号, 如 "1.2.0"
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 应用的 versionName, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // The manifest may leave versionName out, so null is mapped to the empty string, the
            // same as the not-found path.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识 (Settings.Secure.ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 打开拨号界面. tel 可以是号码, 也可以是 "tel:" 开头的地址
     */
    public static void call(Context context, String tel) {
        // A bare number becomes "tel:" plus the number, and a value that already starts with
        // "tel:" is used as is; ACTION_DIAL only fills in the dialer and doesn't place the call.
        Uri uri = Uri.parse(tel.startsWith("tel:") ? tel : "tel:" + tel);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // An activity started from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 隐藏软键盘 (当前获得焦点的控件)
     */
    public static void softInputStateHidden(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used instead, and it belongs to
        // the same window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        softInputStateHidden(activity, view);
    }

    /**
     * 隐藏 view 弹出的软键盘
     */
    public static void softInputStateHidden(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 友好的距离, 如 "980m", "1.2km"
     */
    public static String getFriendDistance(double meter) {
        return UIUtil.getFriendlyDistance(meter);
    }

    /**
     * 友好的时间, 如 "5分钟", seconds 为秒
     */
    public static String getFriendTime(double seconds) {
        // The cast drops the fraction, so 299.9 seconds is formatted as 299.
        return UIUtil.getFriendlyTime((int) seconds);
    }
}
