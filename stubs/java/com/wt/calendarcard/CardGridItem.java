/*
 * Stand-in for calendarcard's com.wt.calendarcard.CardGridItem, in the form the app's modified copy
 * had (with getDateStr): one cell of a month card. Cells that fill the grid before and after the
 * month show their day number but have no date.
 */
package com.wt.calendarcard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CardGridItem {

    private final Integer dayOfMonth;
    private final Calendar date;

    public CardGridItem(Integer dayOfMonth, Calendar date) {
        this.dayOfMonth = dayOfMonth;
        this.date = date;
    }

    /** The day this cell stands for, or null for a cell outside the card's month. */
    public Calendar getDate() {
        return date;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    /** The date as "yyyy-MM-dd", or null for a cell outside the card's month. */
    public String getDateStr() {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
    }
}
