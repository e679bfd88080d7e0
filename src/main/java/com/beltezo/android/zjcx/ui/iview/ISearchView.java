/*
 * Declares loading hooks, clear and reset, and getActivity, which returns the concrete
 * SearchActivity rather than a general Context.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.ui.activity.SearchActivity;

public interface ISearchView {
    void hideLoading();

    void showLoading(String message);

    void clear();

    void reset();

    SearchActivity getActivity();
}
