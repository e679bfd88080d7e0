/*
 * Small string, locale and number helpers shared by the app.
 */
package com.beltezo.android.zjcx.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    public static final String MESSAGE_PART_DELIMITER = ";";
    public static final String SUB_MESSAGE_COLON_DELIMITER = ":";
    public static final String SUB_MESSAGE_COMMA_DELIMITER = ",";


    /**
     * 判断字符串是否未null或者为空
     */
    public static boolean isEmptyString(String str) {
        return (str == null) || "".equals(str);
    }

    /**
     * 获取系统语言
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }


    public static double getSixDouble(double data) {
        // Locale.US ensures a "." separator, so parseDouble can read the result back; 120.1234567
        // becomes 120.123457.
        DecimalFormat myformat = new DecimalFormat("#0.000000", new DecimalFormatSymbols(Locale.US));//保留六位小数
        return Double.parseDouble(myformat.format(data));
    }

    public static String getHideName(String name){
        if (TextUtils.isEmpty(name)){
            return null;
        }
        // Keeps only the first character and adds 师傅; empty or null input returns null.
        char nameFirst=name.charAt(0);
        return nameFirst+"师傅";
    }
}
