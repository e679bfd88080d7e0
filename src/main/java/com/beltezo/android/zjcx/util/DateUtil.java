/*
 * Parses and formats date strings in fixed patterns with the default locale and time zone. A parse
 * failure becomes a fallback value (null, 0 or the current time) and is not thrown. Each call
 * creates its own SimpleDateFormat.
 */
package com.beltezo.android.zjcx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的解析与比较
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 航班信息标题中的日期, 如 "3月5日"
     */
    public static String myAirplaneTitleDate() {
        return new SimpleDateFormat("M月d日", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间, 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date());
    }

    /**
     * 将 "HH:mm" 形式的时刻解析为 Date, 格式不对时返回 null
     */
    public static Date stringToDate(String time) {
        try {
            // Only hours and minutes are read, so the Date falls on 1 January 1970 in the default
            // time zone; compare two such values with each other, not with the current date.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * time (yyyy-MM-dd HH:mm:ss) 距现在的秒数, 格式不对时返回 0
     */
    public static long timeDiff(String time) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time);
            // Positive for a past time and negative for a future one, and the division cuts toward
            // zero, so 1500 ms ago gives 1; a failed parse also gives 0, the same as "now".
            return (System.currentTimeMillis() - date.getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 将 "yyyy-MM-dd HH:mm" 形式的时间转为 Calendar, 格式不对时为当前时间
     */
    public static Calendar timeToCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current time from getInstance; on success
            // its seconds and milliseconds are zero.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
