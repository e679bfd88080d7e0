/*
 * Service page that shows a banner, the current weather, notices, travel info and lost items, and
 * opens service pages in WebViewActivity. Banners come from an in-memory cache in
 * DataMemeryInstance under key 5, and the presenter is asked for them only on a cache miss;
 * onBanner fills the cache. onCreate shows a loading indicator and requests the page data, which
 * onGetInfo uses to fill the three lists. Weather is fetched again on every resume for
 * Session.currentCity, and the presenter's requests are cancelled in onDestroy.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherLive;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoResult;
import com.beltezo.android.zjcx.presenter.ServicePresenter;
import com.beltezo.android.zjcx.ui.iview.IServiceView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.ui.view.LostInfoView;
import com.beltezo.android.zjcx.ui.view.NoticeView;
import com.beltezo.android.zjcx.ui.view.TravelInfoView;
import com.beltezo.android.zjcx.util.DateTimeUtil;
import com.beltezo.android.zjcx.util.DateUtil;

import java.util.List;

public class ServiceActivity extends BaseActivity<ServicePresenter> implements IServiceView {

    @BindView(R.id.weather)
    AppCompatTextView weatherTx;
    @BindView(R.id.lost_view)
    LostInfoView lostView;
    @BindView(R.id.travel_info_layout)
    TravelInfoView travelLayout;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.service_banner_view)
    BannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        initToolbar(R.string.title_service,true);
        // On a cache hit no banner request is made, so onBanner does not run for this page.
        if(DataMemeryInstance.getInstance().banners.containsKey(5)){
            bannerView.setBanners(DataMemeryInstance.getInstance().banners.get(5));
        }else {
            presenter.getBanner();
        }
        // The indicator is hidden only in onGetInfo.
        showLoading(getString(R.string.get_info_ing),true);
        presenter.getInfo();
    }

    @Override
    public ServicePresenter initPresenter() {
        return new ServicePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the weather line follows any change of the current city.
        presenter.getWeather(Session.currentCity.cityName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending calls after the activity is destroyed.
        presenter.cancel();
    }

    @OnClick({R.id.feedback, R.id.train, R.id.airplane, R.id.travel, R.id.lose, R.id.see_all_lost, R.id.see_all_travel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                // Without a login the feedback button opens the login screen instead of the
                // feedback form.
                if (isLogin()){
                    Intent feddbackIntent = new Intent(this, FeedBackActivity.class);
                    startActivity(feddbackIntent);
                }else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.train:
                WebViewActivity.build(this, "http://mobile.12306.cn/weixin/wxcore/init",getString(R.string.train_ticket));
                break;
            case R.id.airplane:
                WebViewActivity.build(this,"https://wx.partner.example/partnerWx/service/flightSearch.do",getString(R.string.everyday_plane_info)+"("+ DateUtil.myAirplaneTitleDate()+")");
                break;
            case R.id.travel:
                WebViewActivity.build(this,"https://wx.partner.example/partnerWx/service/carStops.do",getString(R.string.random_stop));
                break;
            case R.id.lose:
            case R.id.see_all_lost:
                WebViewActivity.build(this, "http://bus.example:8080/cityBus/allLostPage.html",getString(R.string.search_lost));
                break;
            case R.id.see_all_travel:
                // Appends getUserId_2() straight onto the page address.
                WebViewActivity.build(this, "http://bus.example:8080/cityBus/allInfoPage.html"+getUserId_2(),getString(R.string.go_out_info));
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onWeather(LocalWeatherLive weatherlive) {
        StringBuilder sb = new StringBuilder();
        // Builds a line of the form "date week city temperature° weather", with the date formatted
        // as "M月d日" from the current time.
        sb.append(DateTimeUtil.formatDatetime(System.currentTimeMillis(),"M月d日")).append(" ");
        sb.append(DateTimeUtil.getWeek()).append(" ");
        sb.append(weatherlive.getCity()).append(" ");
        sb.append(weatherlive.getTemperature()).append("° ");
        sb.append(weatherlive.getWeather()).append(" ");
        weatherTx.setText(sb.toString());
    }

    @Override
    public void onBanner(List<Banner> banners) {
        // Null or empty results leave the banner view and the cache unchanged.
        if (banners != null && banners.size() > 0){
            if(bannerView != null){
                bannerView.setBanners(banners);
            }
            // Cached under key 5, so later visits in the same process use it instead of a new
            // request.
            DataMemeryInstance.getInstance().banners.put(5, banners);
        }
    }

    @Override
    public void onGetInfo(JsonServiceInfoResult result) {
        hideLoading();
        // Fills the lists only while noticeView is still bound; a null check on noticeView alone
        // guards all three views.
        if (noticeView != null) {
            noticeView.setData(result.announcementList);
            travelLayout.setData(result.infoList);
            lostView.setDatas(result.lostList);
        }
    }
}
