/*
 * Declares loading show and hide hooks, a callback for an AMap PoiResult, a reset hook and an
 * accessor that returns an Android Context.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.amap.api.services.poisearch.PoiResult;

public interface ISearchPoiView {
    void showLoading(String message);

    void hideLoading();

    void onSearchResult(PoiResult result);

    void reset();

    Context getContext();
}
