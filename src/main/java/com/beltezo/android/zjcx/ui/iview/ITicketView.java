/*
 * Declares a JsonGetDateResult callback with its error variant, a callback for a list of Banner,
 * and an accessor that returns an Android Context.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.receive.JsonGetDateResult;

import java.util.List;

public interface ITicketView {
    void onGetDate(JsonGetDateResult result);

    void onGetDateError(String message);

    void onBanner(List<Banner> banner);

    Context getContext();
}
