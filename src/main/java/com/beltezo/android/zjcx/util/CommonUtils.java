/*
 * Groups unrelated static helpers: encoding a mobile number into a chat account, formatting and
 * styling prices with a leading ¥ sign, and finding an offline-map folder. It also opens the app's
 * settings page, reads manifest meta-data, splits on hyphens and finds the device's IPv4 address.
 * Only moneyFormat uses the shared decimalFormat field.
 */
package com.beltezo.android.zjcx.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.beltezo.android.zjcx.R;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;

public class CommonUtils {

    /**
     * The "0.00" pattern prints exactly two decimals, so 3.1 becomes "3.10" and 1234.5 becomes
     * "1234.50".
     */
    static DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    /**
     * 获取在线客服的账号
     */
    public static String getChatAccount(String mobile) {
        // Each digit is replaced by the table entry at that digit's index, so the result has the
        // same length as the input.
        final char[] MOBILE_REPLACE_CAR = {'S', 'e', 'F', 'H', 'O', 'Z', 'i', 'd', 'm', 'T'};//编码表
        StringBuilder sb = new StringBuilder(mobile);
        for (int i = 0; i < sb.length(); i++) {
            // A non-digit character makes parseInt throw NumberFormatException, so the input must
            // contain digits only.
            int number = Integer.parseInt(sb.substring(i, i + 1));
            char replacement = MOBILE_REPLACE_CAR[number];
            sb.setCharAt(i, replacement);
        }
        return sb.toString();
    }

    /**
     * 去小数点后保留两位的有效数据
     */
    public static String moneyFormat(double money) {
        return decimalFormat.format(money);
    }

    /**
     * 获取离线地图的存储地址
     */
    public static String getBeltezoOfflineMapFolder() {
        String s = "";
        // Returns an empty string when external storage is not mounted, so callers must check for
        // it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File fExternalStorageDirectory = Environment
                    .getExternalStorageDirectory();
            // Folders are created one level at a time with mkdir, the parent first so the child
            // can be made inside it.
            File autonaviDir = new File(fExternalStorageDirectory, "Hengfengxing");
            if (!autonaviDir.exists()) {
                autonaviDir.mkdir();
            }
            File minimapDir = new File(autonaviDir, "offlineMap");
            if (!minimapDir.exists()) {
                minimapDir.mkdir();
            }

            s = minimapDir.toString() + "/";
        }
        return s;
    }

    public static SpannableString showBlackBigTotalPrice(Context context, String string) {
        string = "\u00a5" + string;
        // The text must contain a dot after the sign. For "12.50" the string becomes "¥12.50" and
        // intLen is 3, so the sign gets the plain style and "12" the highlight style.
        int intLen = string.lastIndexOf(".");

        SpannableString sstring = new SpannableString(string);
        sstring.setSpan(new TextAppearanceSpan(context, R.style.Price_Black_Big_Style), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sstring.setSpan(new TextAppearanceSpan(context, R.style.Price_Black_Big_Highlight_Style), 1, intLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sstring;
    }

    /**
     * 权限管理的界面
     */
    public static void showPermisionSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and later open the app details screen for this package, while older versions use
        // the settings component with the package name as an extra. FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = null;
            if (null != ai) metaData = ai.metaData;
            // A missing key yields the string "null" from String.valueOf. Missing meta-data or a
            // failed package lookup returns a real null.
            if (null != metaData) return String.valueOf(metaData.get(metaKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SpannableString showTotalPrice(Context context, String string) {
        string = "\u00a5" + string;
        int intLen = string.lastIndexOf(".");

        SpannableString sstring = new SpannableString(string);
        sstring.setSpan(new TextAppearanceSpan(context, R.style.Price_Style), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sstring.setSpan(new TextAppearanceSpan(context, R.style.Price_Highlight_Style), 1, intLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dot at intLen gets no span. For "¥12.50" this last style covers "50", indices 4 to
        // 6.
        sstring.setSpan(new TextAppearanceSpan(context, R.style.Price_Style), intLen + 1, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sstring;
    }

    public static String[] splitString(String string) {
        // String.split drops trailing empty parts, so "a-b-" gives ["a", "b"].
        return string.split("-");
    }

    /**
     * 获取本机第一个非回环的IPv4地址
     */
    public static String getPsdnIp() {

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface order, or an empty
                    // string when none exists or enumeration throws.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

}
