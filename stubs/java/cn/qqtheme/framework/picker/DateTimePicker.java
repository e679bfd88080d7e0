/*
 * Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DateTimePicker. A dialog with wheels
 * for year, month, day, hour and minute, kept within the date range and the time range; OK hands
 * the picked values to the listener as text, the month, day, hour and minute with two digits
 * ("2024", "03", "05", "09", "30"). Hours are always shown 0 to 23, whatever the mode. A date
 * range whose end lies before its start holds the start date alone.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    private final int mode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private OnYearMonthDayTimePickListener listener;

    private NumberPicker yearView, monthView, dayView, hourView, minuteView;

    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // An end before the start holds the start date alone.
        if (key(endYear, endMonth, endDay) < key(startYear, startMonth, startDay)) {
            endYear = startYear;
            endMonth = startMonth;
            endDay = startDay;
        }
        if (endHour * 60 + endMinute < startHour * 60 + startMinute) {
            endHour = startHour;
            endMinute = startMinute;
        }

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearView = addWheel(row, "年");
        monthView = addWheel(row, "月");
        dayView = addWheel(row, "日");
        hourView = addWheel(row, "时");
        minuteView = addWheel(row, "分");

        // Opens on now, moved into the ranges.
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        if (key(y, m, d) < key(startYear, startMonth, startDay)) {
            y = startYear;
            m = startMonth;
            d = startDay;
        } else if (key(y, m, d) > key(endYear, endMonth, endDay)) {
            y = endYear;
            m = endMonth;
            d = endDay;
        }
        setRange(yearView, startYear, endYear, y);
        updateMonths(m);
        updateDays(d);
        setRange(hourView, startHour, endHour, now.get(Calendar.HOUR_OF_DAY));
        updateMinutes(now.get(Calendar.MINUTE));

        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(monthView.getValue());
                updateDays(dayView.getValue());
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(dayView.getValue());
            }
        });
        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinutes(minuteView.getValue());
            }
        });

        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateTimePicked(String.valueOf(yearView.getValue()), two(monthView.getValue()),
                                    two(dayView.getValue()), two(hourView.getValue()), two(minuteView.getValue()));
                        }
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout row, String unit) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 100 ? two(value) : String.valueOf(value);
            }
        });
        row.addView(wheel);
        TextView label = new TextView(activity);
        label.setText(unit);
        row.addView(label);
        return wheel;
    }

    private void updateMonths(int wanted) {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        setRange(monthView, min, max, wanted);
    }

    private void updateDays(int wanted) {
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = (year == startYear && month == startMonth) ? startDay : 1;
        int max = (year == endYear && month == endMonth) ? endDay : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayView, min, max, wanted);
    }

    private void updateMinutes(int wanted) {
        int hour = hourView.getValue();
        int min = hour == startHour ? startMinute : 0;
        int max = hour == endHour ? endMinute : 59;
        setRange(minuteView, min, max, wanted);
    }

    private static void setRange(NumberPicker wheel, int min, int max, int wanted) {
        // Widened first, so the wheel never holds a minimum above its maximum.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(Math.max(min, Math.min(max, wanted)));
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
