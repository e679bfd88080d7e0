/*
 * Stand-in for calendarcard's com.wt.calendarcard.CalendarCardPager, in the form the app's modified
 * copy had (built with an OnItemRender). A pager of month cards, from the current month on for a
 * year: each card has the month's title, a row of weekday names (Sunday first) and six rows of
 * seven day cells. Every cell is handed to the OnItemRender as it is built; a tap on an enabled
 * cell that has a date goes to the OnCellItemClick.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class CalendarCardPager extends ViewPager {

    private static final int MONTHS = 12;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final OnItemRender render;
    private OnCellItemClick onCellItemClick;

    public CalendarCardPager(Context context, OnItemRender render) {
        super(context);
        this.render = render;
        setAdapter(new MonthAdapter());
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        this.onCellItemClick = onCellItemClick;
    }

    /** The first day of the month shown on the given page. */
    private static Calendar monthOf(int page) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, page);
        return month;
    }

    private View buildCard(Context context, Calendar month) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        card.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout weekRow = newRow(context);
        for (String name : WEEK_DAYS) {
            TextView weekDay = new TextView(context);
            weekDay.setGravity(Gravity.CENTER);
            weekDay.setText(name);
            weekRow.addView(weekDay, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        card.addView(weekRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // The grid starts on the Sunday on or before the 1st.
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int thisMonth = month.get(Calendar.MONTH);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < 7; c++) {
                boolean inMonth = day.get(Calendar.MONTH) == thisMonth;
                final CardGridItem item = new CardGridItem(day.get(Calendar.DAY_OF_MONTH), inMonth ? (Calendar) day.clone() : null);
                CheckableLayout cell = new CheckableLayout(context);
                cell.setEnabled(inMonth);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isEnabled() && item.getDate() != null && onCellItemClick != null) {
                            onCellItemClick.onCellClick(v, item);
                        }
                    }
                });
                ((TextView) cell.getChildAt(0)).setText(String.valueOf(item.getDayOfMonth()));
                if (render != null) {
                    render.onRender(cell, item);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            card.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return card;
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTHS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View card = buildCard(container.getContext(), monthOf(position));
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
