/*
 * Month-calendar picker that returns one chosen date to its caller. The caller starts it with a
 * checked month and day plus the list of allowed date strings. Each cell is drawn by render, which
 * sets its label, marks it enabled if its date string is in the list, and marks it checked if it
 * is the preselected day. Clicking a cell finishes the screen with RESULT_OK and a Calendar for
 * that day under the "date" extra.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.ChooseDatePresenter;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.wt.calendarcard.CalendarCardPager;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.CheckableLayout;
import com.wt.calendarcard.OnCellItemClick;
import com.wt.calendarcard.OnItemRender;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择
 *
 */
public class DatetimeChooseActivity extends BaseActivity<ChooseDatePresenter> {
    @BindView(R.id.content_layout)
    LinearLayout content;
    /**
     * Static, so the list survives between instances and is overwritten by the next initParam that
     * receives an intent.
     */
    private static List<String> dateLists;
    CalendarCardPager calendarCardPager;
    private static final String DATE_LIST = "date";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private int checkMonth;
    private int checkDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datetime_choose);
        initToolbar(R.string.title_datetime_choose, true);
        initParam();
        showCalendar();
    }


    /**
     * With no extras, month and day default to 0. That matches the first of January, since
     * Calendar.MONTH counts from 0.
     */
    void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            checkMonth = intent.getIntExtra(MONTH, 0);
            checkDay = intent.getIntExtra(DAY, 0);
            dateLists = (List<String>) intent.getSerializableExtra(DATE_LIST);
        }
    }

    /**
     * Builds a fresh Calendar from the cell's year, month and day, so the returned value has the
     * current time of day, not the cell's.
     */
    void returnDate(CardGridItem item) {
        if (item != null) {
            int year = item.getDate().get(Calendar.YEAR);
            int month = item.getDate().get(Calendar.MONTH);
            int day = item.getDate().get(Calendar.DAY_OF_MONTH);
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            Intent intent = new Intent();
            // The result reuses the DATE_LIST key ("date"), but the value here is a Calendar, not
            // a list.
            intent.putExtra(DATE_LIST, calendar);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    void showCalendar() {
        calendarCardPager = new CalendarCardPager(this, render);
        calendarCardPager.setOnCellItemClick(new OnCellItemClick() {
            @Override
            public void onCellClick(View v, CardGridItem item) {
                returnDate(item);
            }
        });
        content.addView(calendarCardPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * Compares month and day only, ignoring the year. checkMonth must use Calendar's 0-based
     * months, for example 2 for March.
     */
    void setChecked(CheckableLayout v, CardGridItem item) {
        if (item.getDate() != null) {
            int month = item.getDate().get(Calendar.MONTH);
            int date = item.getDate().get(Calendar.DAY_OF_MONTH);
            if (checkMonth == month && date == checkDay) {
                v.setChecked(true);
            } else {
                v.setChecked(false);
            }
        } else {
            v.setChecked(false);
        }

    }

    /**
     * Labels today and the next day with localized words; other cells show their day number. The
     * check stays within one month: with today the 30th, the 31st reads "tomorrow", while the 1st
     * of the next month keeps its number.
     */
    String dayToString(CardGridItem item) {
        String date = item.getDayOfMonth().toString();
        if (item.getDate() != null) {
            int month = item.getDate().get(Calendar.MONTH);
            int day = Integer.valueOf(date);
            Calendar calendar = Calendar.getInstance();
            int nowday = calendar.get(Calendar.DAY_OF_MONTH);
            int nowMonth = calendar.get(Calendar.MONTH);
            if (nowday == day && nowMonth == month) {
                date = getString(R.string.today);
            } else if (day - nowday == 1 && nowMonth == month) {
                date = getString(R.string.tomorrow);
            }

        }
        return date;
    }

    /**
     * When no date list was passed, the cell's enabled state is left as the calendar set it.
     */
    void setEnable(CheckableLayout v, CardGridItem item) {
        //不在配置日期列表内的日期不可点击
        if (dateLists != null) {
            if (TextUtils.isEmpty(item.getDateStr()) || !dateLists.contains(item.getDateStr())) {
                v.setEnabled(false);
            } else {
                v.setEnabled(true);
            }
        }
    }

    /**
     * Runs for each cell the pager draws, so label, enabled state and check mark are all
     * recomputed at render time.
     */
    OnItemRender render = new OnItemRender() {
        @Override
        public void onRender(CheckableLayout v, CardGridItem item) {
            TextView tx = (TextView) v.getChildAt(0);
            tx.setText(dayToString(item));
            setEnable(v, item);
            setChecked(v, item);
        }
    };

    /**
     * Starts the picker with request code 0; the caller reads the picked Calendar from the "date"
     * extra in onActivityResult.
     */
    public static final void startChooseDatetime(Activity activity, int checkMonth, int checkDay, List<String> list) {
        IntentBuilder.newBuilder(activity, DatetimeChooseActivity.class)
                .extra(MONTH, checkMonth)
                .extra(DAY, checkDay)
                .extra(DATE_LIST, (Serializable) list)
                .startForResult(0);
    }

    /**
     * Same as startChooseDatetime, but the result goes to the fragment's onActivityResult.
     */
    public static final void startChooseDatetimeForFragment(Fragment activity, int checkMonth, int checkDay, List<String> list) {
        IntentBuilder.newBuilder(activity.getActivity(), DatetimeChooseActivity.class)
                .extra(MONTH, checkMonth)
                .extra(DAY, checkDay)
                .extra(DATE_LIST, (Serializable) list)
                .startForResultFromFragment(activity, 0);
    }

    @Override
    public ChooseDatePresenter initPresenter() {
        return new ChooseDatePresenter();
    }
}
