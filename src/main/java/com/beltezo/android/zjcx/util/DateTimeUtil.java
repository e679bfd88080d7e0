/*
 * Formats the current time or a given time, and reports today's date parts and weekday, using
 * Calendar and SimpleDateFormat in the default time zone. Each call creates its own formatter, so
 * no formatter is shared between calls. previousDay and nextDay change the calendar they are given
 * and return nothing.
 */
package com.beltezo.android.zjcx.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与计算
 */
public class DateTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar counts Sunday as 1, which maps to index
     * 0.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前时间, 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return formatDatetime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按 pattern 格式化时间, 如 "M月d日"
     */
    public static String formatDatetime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 今天是星期几, 如 "星期三"
     */
    public static String getWeek() {
        Calendar calendar = Calendar.getInstance();
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两位的日, 如 5 为 "05"
     */
    public static String formatDay(int day) {
        // Locale.US keeps ASCII digits whatever the device locale; 5 gives "05", and 100 or more
        // keeps all its digits.
        return String.format(Locale.US, "%02d", day);
    }

    /**
     * 两位的月, 如 3 为 "03" (月份从1开始)
     */
    public static String formatMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    /**
     * 今天的年、月、日, 月份从1开始
     */
    public static int[] getDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: March gives 3.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * calendar 前移一天
     */
    public static void previousDay(Calendar calendar) {
        // add rolls over month and year bounds, so 1 March steps back to the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * calendar 后移一天
     */
    public static void nextDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
    }
}
