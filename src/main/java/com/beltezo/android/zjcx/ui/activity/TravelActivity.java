/*
 * Shows a pull-to-refresh list of tourism routes below a banner and two search buttons, and
 * refilters the list with values returned from an advanced-search screen. Banner items under key 6
 * and the route list are taken from the DataMemeryInstance in-memory store when present, otherwise
 * requested through TravelLinePresenter. Every list request sends the filter fields sort, type,
 * lPrice, mPrice and day with a page number, and replies arrive in onTourismInfo, which appends on
 * pull-up and replaces the list otherwise. New filter values are also written to BusSharePre, and
 * onDestroy resets them there to 0.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;
import com.beltezo.android.zjcx.presenter.TravelLinePresenter;
import com.beltezo.android.zjcx.ui.adapter.TravelLineAdapter;
import com.beltezo.android.zjcx.ui.iview.ITravelLineView;
import com.beltezo.android.zjcx.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class TravelActivity extends BaseListViewActivity<TravelLinePresenter>implements ITravelLineView{


    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.travelListView)
    PullToRefreshListView travelListView;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.banner_view)
    BannerView bannerView;


    //关键词搜索
    private static final int KEY_WORD_SEARCH = 2000;

    //高级搜索
    private static final int HIGH_RANKING_SEARCH = 2000;
    @BindView(R.id.keyword_tv)
    TextView keywordTv;
    @BindView(R.id.search_page)
    TextView searchPage;

    private TravelLineAdapter mAdapter;
    private List<RourismList> datas = new ArrayList<>();
    private String keyword;

    /**
     * Filter fields sent with every list request; they start at 0 and change only when an
     * advanced-search result comes back.
     */
    private int lPrice = 0;
    private int mPrice = 0;
    private int type = 0;
    private int sort = 0;
    private int day = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        // Runs with the list's view id before initView, which sets the adapter and listeners on
        // the inherited listView; ButterKnife.bind must also run before getBanner, which uses the
        // bound bannerView.
        initPullToRefreshListView(R.id.travelListView);
        ButterKnife.bind(this);

        initTitleBar();
        getBanner();
        initView();
        getAll();
    }

    /**
     * Swaps the action bar content for a custom layout and wires its back button to close this
     * screen.
     */
    private void initTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_action_bar_rental);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);    // 自定义布局
        ImageView backHomeBtn = (ImageView) findViewById(R.id.back_home_btn);
        backHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A banner list cached under key 6 is shown at once; otherwise the presenter fetches it, shows
     * it and stores it under key 6, so later screens using that key skip the request. On failure
     * only a toast appears and nothing is cached, so the next call asks again.
     */
    private void getBanner() {
        if (DataMemeryInstance.getInstance().banners.containsKey(6)) {
            bannerView.setBanners(DataMemeryInstance.getInstance().banners.get(6));
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel bannerModel) {
                    bannerView.setBanners(bannerModel.results.bannerList);
                    DataMemeryInstance.getInstance().banners.put(6, bannerModel.results.bannerList);
                }

                @Override
                public void onFailue(String error) {
                    showToast(error);
                }
            });
        }
    }


    /**
     * The adapter draws from datas, so the list shows whatever datas holds after each
     * notifyDataSetChanged. A cached acticityRoutes result seeds datas without a request;
     * otherwise the first page is requested.
     */
    private void initView() {
        mAdapter = new TravelLineAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        if (DataMemeryInstance.getInstance().acticityRoutes != null) {
            datas.addAll(DataMemeryInstance.getInstance().acticityRoutes.results.tourismList);
            mAdapter.notifyDataSetChanged();
        } else {
            getAll();
        }
        // 根据AppBarLayout的偏移设置列表是否可用
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded and the list is usable; any
                // other offset, such as -120 while the bar collapses, disables it.
                if (verticalOffset == 0) {
                    listView.setEnabled(true);
                } else {
                    listView.setEnabled(false);
                }
            }
        });
    }

    @Override
    public TravelLinePresenter initPresenter() {
        return new TravelLinePresenter();
    }


    /**
     * Keyword search opens its screen without waiting for a reply, while advanced search is
     * started for a result so its filters come back through onActivityResult.
     */
    @OnClick({R.id.keyword_tv, R.id.search_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.keyword_tv:
                Intent intentSearch = new Intent(this, TravelSearchActivity.class);
                startActivity(intentSearch);
                break;
            case R.id.search_page:
                Intent intent = new Intent(this, HighRankingSearchActivity.class);
                startActivityForResult(intent, HIGH_RANKING_SEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HIGH_RANKING_SEARCH) {
            // Each of the five extras defaults to 0 when absent; after saving them, page "1" is
            // requested so the filtered list starts from its beginning.
            sort = data.getIntExtra("sort", 0);
            type = data.getIntExtra("type", 0);
            mPrice = data.getIntExtra("mPrice", 0);
            lPrice = data.getIntExtra("lPrice", 0);
            day = data.getIntExtra("days", 0);

            BusSharePre.setSort(sort);
            BusSharePre.setType(type);
            BusSharePre.setMPrice(mPrice);
            BusSharePre.setLPrice(lPrice);
            BusSharePre.setDays(day);

            presenter.getTourismInfo(keyword, sort, type, lPrice, mPrice, day, "1");
        }
    }

    /**
     * getAll and getNext send the same request, an empty keyword with the current filters and
     * page; the page fetched is whatever value page holds when called, and onTourismInfo then
     * overwrites it with the server's value.
     */
    @Override
    protected void getAll() {
        presenter.getTourismInfo("", sort, type, lPrice, mPrice, day, "" + page);
    }

    @Override
    protected void getNext() {
        presenter.getTourismInfo("", sort, type, lPrice, mPrice, day, "" + page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String travelTitle = getResources().getString(R.string.travel_title);
        String httpUrl = "https://wx.tour.example/tourWx/service/tourDetail.do?tourismId="+datas.get(position-1).tourismId+"&passengerId="+getUserId_2();
        WebViewActivity.build(this,httpUrl,travelTitle);
    }

    @Override
    public void onTourismInfo(JsonPassengerTourismModel jsonPassengerTourismInfo) {
        listView.onRefreshComplete();
        count = jsonPassengerTourismInfo.results.count;
        page = jsonPassengerTourismInfo.results.page;
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            if (jsonPassengerTourismInfo.results.tourismList.size() > 0) {
                datas.addAll(jsonPassengerTourismInfo.results.tourismList);
            }
        } else {
            if (jsonPassengerTourismInfo.results.tourismList.size() == 0) {
                emptyView.showEmpty("", R.drawable.defaul_travel_line);
                datas.clear();
            } else {
                emptyView.hide();
                datas.clear();
                datas.addAll(jsonPassengerTourismInfo.results.tourismList);
            }
        }
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onTourismError(String error) {
        listView.onRefreshComplete();
        showToast(error);
    }

    @Override
    public void onTravelLine(JsonTravelLineModel jsonTravelLineInfo) {

    }

    @Override
    public void onTraveError(String error) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusSharePre.setSort(0);
        BusSharePre.setType(0);
        BusSharePre.setMPrice(0);
        BusSharePre.setLPrice(0);
        BusSharePre.setDays(0);
    }
}
