/*
 * Shows the tourism route list with a banner and a search bar placed inside the list as header
 * rows, plus a pinned copy of the search bar, layoutStopHeader, that appears once those headers
 * scroll away. Banners under key 6 and routes are read from DataMemeryInstance when cached,
 * otherwise fetched through TravelLinePresenter, with list requests carrying sort, type, lPrice,
 * mPrice, day and a page. onTourismInfo appends on pull-up and replaces the list otherwise, and
 * advanced-search filters are saved to BusSharePre, then reset to 0 in onDestroy. When scrolling
 * stops near the top, a scroll listener snaps the list to either show the banner fully or move
 * past it.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

public class TravelNewActivity extends BaseListViewActivity<TravelLinePresenter>implements ITravelLineView {


    /**
     * Pinned copy of the search bar; onScroll shows it once the list's first visible position
     * reaches 2.
     */
    @BindView(R.id.layout_stop_header)
    RelativeLayout layoutStopHeader;

    @BindView(R.id.stop_search_page)
    TextView stopSearchPage;
    @BindView(R.id.stop_keyword_tv)
    TextView stopKeywordTv;
    //关键词搜索
    private static final int KEY_WORD_SEARCH = 2000;

    //高级搜索
    private static final int HIGH_RANKING_SEARCH = 2000;

    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    /**
     * Not bound by ButterKnife: initView takes these three from the inflated header layouts, so
     * they are null until initView runs, which is why onCreate calls getBanner after initView.
     */
    TextView keywordTv;
    TextView searchPage;
    BannerView bannerView;

    private TravelLineAdapter mAdapter;
    private List<RourismList> datas = new ArrayList<>();
    private String keyword;
    /**
     * Banner header height, read again each time scrolling stops near the top.
     */
    private int header1H;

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
        setContentView(R.layout.activity_new_travel);
        // Sets up the inherited listView before initView adds headers, an adapter and listeners to
        // it.
        initPullToRefreshListView(R.id.list_view);
        ButterKnife.bind(this);
        initView();
        getAll();
        getBanner();
    }



    /**
     * A banner list cached under key 6 is shown at once; otherwise it is fetched, shown and cached
     * under key 6. A failure only shows a toast, so the next call asks again.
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


    private void initView() {
        // Both header layouts are inflated without a parent; their search buttons open the same
        // screens as the pinned ones handled in onClick.
        final View headView1 = getLayoutInflater().inflate(R.layout.layout_travel_header_view1, null);
        final View headView2 = getLayoutInflater().inflate(R.layout.layout_travel_header_view2, null);
        bannerView = (BannerView) headView1.findViewById(R.id.header_banner_view);
        keywordTv = (TextView) headView2.findViewById(R.id.header_keyword_tv);
        searchPage = (TextView) headView2.findViewById(R.id.header_search_page);
        keywordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSearch = new Intent(TravelNewActivity.this, TravelSearchActivity.class);
                startActivity(intentSearch);
            }
        });
        searchPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelNewActivity.this, HighRankingSearchActivity.class);
                startActivityForResult(intent, HIGH_RANKING_SEARCH);
            }
        });

        //添加头部视图
        listView.getRefreshableView().addHeaderView(headView1);
        // Adding the headers before setAdapter places them ahead of the data rows, after the
        // list's own pull header.
        listView.getRefreshableView().addHeaderView(headView2);
        mAdapter = new TravelLineAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        // A cached acticityRoutes result seeds datas without a request; otherwise the first page
        // is requested.
        if (DataMemeryInstance.getInstance().acticityRoutes != null) {
            datas.addAll(DataMemeryInstance.getInstance().acticityRoutes.results.tourismList);
            mAdapter.notifyDataSetChanged();
        } else {
            getAll();
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            @RequiresApi(api = 19)
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                // Snapping is considered only once scrolling has stopped and the first visible
                // position is 0, 1 or 2, so a header or the pull row is still on screen.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getFirstVisiblePosition() <3) {// 停在头部附近时自动对齐
                        int top = headView2.getTop();
                        // Math.abs treats the search header sitting above the list's top edge the
                        // same as sitting that far below it. Example: banner height 400 and
                        // search-header top at 300 or -300 gives h = 300 > 200, so the list
                        // scrolls back to show the banner; top at 100 gives 100 < 200, so it
                        // scrolls on past it. At exactly 200 neither branch runs.
                        int h = Math.abs(top);
                        header1H = headView1.getHeight();
                        if (h > header1H / 2) {
                            // Posting runs the scroll after the current scroll-state callback
                            // returns.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.smoothScrollToPosition(0);
                                }
                            });
                        } else if(h < header1H / 2&&h>=0) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Scrolls forward by the search header's height less 20
                                    // pixels; scrollListBy needs API 19, which the annotation on
                                    // this method records.
                                    view.scrollListBy(headView2.getHeight() - 20);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the pull header and 1 the banner, so 2 or more means the in-list
                // search bar has reached the top and the pinned copy takes its place.
                if(firstVisibleItem>=2){
                    layoutStopHeader.setVisibility(View.VISIBLE);
                }else {
                    layoutStopHeader.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public TravelLinePresenter initPresenter() {
        return new TravelLinePresenter();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the five extras defaults to 0 when absent; after saving them, page "1" is
        // requested so the filtered list starts from its beginning.
        if (resultCode == HIGH_RANKING_SEARCH) {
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
     * page; onTourismInfo then overwrites page with the server's value.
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
        // Logs the tapped position, then opens the route's detail page in WebViewActivity under
        // the travel title, its address carrying the route's tourismId and the value of
        // getUserId_2.
        Log.e("position", String.valueOf(position));
        String travelTitle = getResources().getString(R.string.travel_title);
        // The list's own pull header and the two header views come before the data rows, so datas
        // is indexed by position - 3.
        if (position - 3 < 0) {
            // Example: position 2, the search header, gives -1 and stops here, while position 3
            // opens datas index 0.
            return;
        }
        String httpUrl = "https://wx.tour.example/tourWx/service/tourDetail.do?tourismId="+datas.get(position - 3).tourismId+"&passengerId="+getUserId_2();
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

    /**
     * Handles the back button and the pinned search bar, whose two buttons act like the in-list
     * header buttons set up in initView.
     */
    @OnClick({R.id.back_home_btn, R.id.stop_keyword_tv, R.id.stop_search_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_home_btn:
                finish();
                break;
            case R.id.stop_keyword_tv:
                Intent intentSearch = new Intent(this, TravelSearchActivity.class);
                startActivity(intentSearch);
                break;
            case R.id.stop_search_page:
                Intent intent = new Intent(this, HighRankingSearchActivity.class);
                startActivityForResult(intent, HIGH_RANKING_SEARCH);
                break;
        }
    }
}
