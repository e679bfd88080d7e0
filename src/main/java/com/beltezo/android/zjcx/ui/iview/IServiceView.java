/*
 * Declares callbacks for a JsonServiceInfoResult, an AMap LocalWeatherLive and a list of Banner,
 * plus a Context accessor, and declares no error callback.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.amap.api.services.weather.LocalWeatherLive;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoResult;

import java.util.List;

public interface IServiceView {

    void onGetInfo(JsonServiceInfoResult infoResult);

    Context getContext();

    void onWeather(LocalWeatherLive localWeatherLive);

    void onBanner(List<Banner> banner);
}
