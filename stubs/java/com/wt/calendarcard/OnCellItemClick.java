/*
 * Stand-in for calendarcard's com.wt.calendarcard.OnCellItemClick: a tap on an enabled day cell.
 */
package com.wt.calendarcard;

import android.view.View;

public interface OnCellItemClick {

    void onCellClick(View v, CardGridItem item);
}
