/*
 * Loads data for the service page: banner images, service info and live weather for a city. Banner
 * and info requests are signed post models sent through biz objects, and their callbacks pass
 * results to the view only while one is attached; failures are ignored. Weather uses AMap's
 * WeatherSearch with this presenter as its listener, and only live results are handled. cancel
 * stops the two biz objects but not a weather search in flight.
 */
package com.beltezo.android.zjcx.presenter;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.ServiceBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.biz.impl.ServiceBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostServiceInfoModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoModel;
import com.beltezo.android.zjcx.ui.iview.IServiceView;

public class ServicePresenter extends BasePresenter<IServiceView> implements WeatherSearch.OnWeatherSearchListener {

    public ServicePresenter() {

    }

    /**
     * Both biz objects are created with the presenter and cancelled together in cancel().
     */
    private BannerBiz bannerBiz = new BannerBizImpl();
    private ServiceBiz serviceBiz = new ServiceBizImpl();

    public void getBanner() {
        PostBannerModel postModel = new PostBannerModel();
        postModel.datas.type = 5; //5为服务页Banner图
        postModel.sign();
        bannerBiz.getBanner(postModel, new OnPostListener<JsonBannerModel>() {
            @Override
            public void onSuccess(JsonBannerModel jsonBannerModel) {
                // The view may have detached before the reply; then the banner list is dropped.
                if (mView != null)
                    mView.onBanner(jsonBannerModel.results.bannerList);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    public void getInfo() {
        PostServiceInfoModel postModel = new PostServiceInfoModel();
        postModel.sign();
        serviceBiz.getServiceInfo(postModel, new OnPostListener<JsonServiceInfoModel>() {
            @Override
            public void onSuccess(JsonServiceInfoModel jsonServiceInfoModel) {
                // Passes the whole results object, not a list, to the view.
                if (mView != null)
                    mView.onGetInfo(jsonServiceInfoModel.results);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    /**
     * 搜索天气
     */
    public void getWeather(String city) {
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        // Unlike the callbacks, this reads mView without a check, so a view must be attached when
        // it is called.
        WeatherSearch mweathersearch = new WeatherSearch(mView.getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // A failing result code shows nothing; the toast appears only when the search succeeds but
        // returns no live data.
        if (mView != null && rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                mView.onWeather(weatherlive);
            } else {
                PBToast.showShortToast(mView.getContext(), getString(R.string.add_erro_tips));
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @Override
    public void cancel() {
        // Stops pending banner and info requests; the weather search has no cancel here.
        bannerBiz.cancel();
        serviceBiz.cancel();
    }
}
