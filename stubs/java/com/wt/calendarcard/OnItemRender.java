/*
 * Stand-in for calendarcard's com.wt.calendarcard.OnItemRender, in the form the app's modified copy
 * had: called for every day cell of a month card as it is built, to set its text and state.
 */
package com.wt.calendarcard;

public interface OnItemRender {

    void onRender(CheckableLayout v, CardGridItem item);
}
