/*
 * Declares favorite and unfavorite message callbacks, a JsonTaxiModel result with its error, an
 * AMap BusRouteResult callback, a JsonTransferModel result with a failure string, clear and
 * searchNavigation hooks, and a Context accessor.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.amap.api.services.route.BusRouteResult;
import com.beltezo.android.zjcx.model.receive.JsonTaxiModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;

public interface ITransitView {
    void clear();

    void onFavorite(String message);

    void onUnFavorite(String message);

    void doTaxiError(String message);

    void doTaxiSuccess(JsonTaxiModel jsonTaxiModel);

    void onSearchResult(BusRouteResult busRouteResult);

    /**
     * Takes no arguments, so any data it needs must come from the implementer's own state.
     */
    void searchNavigation();

    void onFailed(String s);

    void onSuccessRequest(JsonTransferModel jsonTransferModel);

    Context getContext();
}
