/*
 * Bottom sheet with three WheelViews: a day wheel listing DAY_COUNT consecutive dates from
 * startDate, and cyclic hour and minute wheels of 24 and 60 rows whose indexes are the hour and
 * minute themselves. startDate, hour and minute start at construction time and may be replaced by
 * setDate before or after the dialog is created; applyDate pushes them into the wheels only once
 * onCreate has found the views. On confirm, the day index becomes a Calendar again through dayAt,
 * and the listener gets the same day string formatDay built for the wheel label.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.adapter.wheel.WheelView;
import com.beltezo.android.zjcx.netcar.adapter.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期和时间 (月日 + 时 + 分) 的底部弹窗<br>
 * 日期从 setDate 给出的那天起, 共 DAY_COUNT 天。点确定时回调
 * onClickListener(year, month, day, hour, minute): year 为 "yyyy", month 为 "MM",
 * day 为 "MM月dd日星期X" (中间无空格, 星期固定为中文三个字, 与系统语言无关),
 * hour 和 minute 为两位数字。调用方依赖这个 day 格式拼出 yyyy-MM-dd HH:mm:ss。
 */
public class MonthDayDateTimeDialog extends Dialog implements View.OnClickListener {

    /** 可选的天数 (含起始日) */
    private static final int DAY_COUNT = 7;
    /** 星期的中文写法, 下标为 Calendar.DAY_OF_WEEK - 1 */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * May be null; confirm then just closes the dialog.
     */
    private final DateTimeDialogListener listener;

    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /** 第一个可选日期 */
    private final Calendar startDate = Calendar.getInstance();
    private int hour;
    private int minute;

    public MonthDayDateTimeDialog(Context context, DateTimeDialogListener listener) {
        super(context);
        this.listener = listener;
        hour = startDate.get(Calendar.HOUR_OF_DAY);
        minute = startDate.get(Calendar.MINUTE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.month_day_date_time_dialog);
        dayWheel = (WheelView) findViewById(R.id.month_day_date_time_day);
        hourWheel = (WheelView) findViewById(R.id.month_day_date_time_hour);
        minuteWheel = (WheelView) findViewById(R.id.month_day_date_time_minute);
        findViewById(R.id.month_day_date_time_cancel).setOnClickListener(this);
        findViewById(R.id.month_day_date_time_confirm).setOnClickListener(this);

        List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            // The wheel index equals the number shown, which onClick relies on by sending
            // getCurrentItem as the hour and minute.
            hours.add(getContext().getString(R.string.month_day_date_time_dialog_hour, twoDigits(i)));
        }
        List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            minutes.add(getContext().getString(R.string.month_day_date_time_dialog_minute, twoDigits(i)));
        }
        hourWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), hours));
        // Both wheels are cyclic before applyDate runs, so an hour or minute past the range from
        // setDate wraps, e.g. hour 25 selects 01, instead of being ignored.
        hourWheel.setCyclic(true);
        minuteWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), minutes));
        minuteWheel.setCyclic(true);
        applyDate();
    }

    /**
     * 设置初始选中的日期和时间, 日期列表从这一天开始。参数为数字字符串, 如 "2024","05","17","09","30"。
     * week 是调用方按系统语言取的星期名, 不用于显示: 星期由日期算出, 总是中文。
     */
    public void setDate(String year, String month, String day, String hour, String minute, String week) {
        // clear() blanks the time fields so every date from dayAt is that day at midnight; the
        // month argument is 0-based, so "05" becomes 4.
        startDate.clear();
        startDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        this.hour = Integer.parseInt(hour);
        this.minute = Integer.parseInt(minute);
        // Before onCreate the wheels do not exist; the values are kept and onCreate applies them.
        if (dayWheel != null) {
            applyDate();
        }
    }

    private void applyDate() {
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < DAY_COUNT; i++) {
            days.add(formatDay(dayAt(i)));
        }
        // A new adapter on every call; setViewAdapter already resets the wheel to item 0.
        dayWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), days));
        dayWheel.setCurrentItem(0);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    private Calendar dayAt(int index) {
        // Cloned so startDate is left unchanged; add rolls over months and years, e.g. a start of
        // 30 December with index 3 gives 2 January of the next year.
        Calendar calendar = (Calendar) startDate.clone();
        calendar.add(Calendar.DAY_OF_MONTH, index);
        return calendar;
    }

    /**
     * "MM月dd日星期X", 例如 "05月17日星期五"
     */
    private static String formatDay(Calendar calendar) {
        return twoDigits(calendar.get(Calendar.MONTH) + 1) + "月"
                + twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "日"
                + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Always ASCII digits, whatever the default locale.
     */
    private static String twoDigits(int value) {
        // No padding beyond two places: 5 gives "05", 123 gives "123".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(), which creates the content on first
        // show: full width, content height, flush with the bottom edge.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.month_day_date_time_confirm) {
            // The index is turned back into a date rather than parsing the label, so year and
            // month stay correct when the list crosses into a new year.
            Calendar selected = dayAt(dayWheel.getCurrentItem());
            if (listener != null) {
                listener.onClickListener(String.valueOf(selected.get(Calendar.YEAR)),
                        twoDigits(selected.get(Calendar.MONTH) + 1),
                        formatDay(selected),
                        twoDigits(hourWheel.getCurrentItem()),
                        twoDigits(minuteWheel.getCurrentItem()));
            }
            dismiss();
        } else if (id == R.id.month_day_date_time_cancel) {
            dismiss();
        }
    }

    /**
     * 点确定时回调选中的日期和时间, 格式见类说明
     */
    public interface DateTimeDialogListener {
        void onClickListener(String year, String month, String day, String hour, String minute);
    }
}
