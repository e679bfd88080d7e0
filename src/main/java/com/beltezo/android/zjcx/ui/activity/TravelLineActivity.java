/*
 * Shows a paged list of travel lines and keeps the loaded result in
 * DataMemeryInstance.acticityRoutes, so reopening the screen shows it without a request. Requests
 * go through TravelLinePresenter.getTravelLine with the current page, and replies arrive in
 * onTravelLine, which appends on pull-up and otherwise replaces both the list and the cached
 * result. A failed request swaps in an empty view whose refresh button calls getAll again.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;
import com.beltezo.android.zjcx.presenter.TravelLinePresenter;
import com.beltezo.android.zjcx.ui.adapter.TravelLineAdapter;
import com.beltezo.android.zjcx.ui.iview.ITravelLineView;

import java.util.ArrayList;
import java.util.List;

public class TravelLineActivity extends BaseListViewActivity<TravelLinePresenter> implements ITravelLineView {
    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    private List<RourismList> datas = new ArrayList<>();
    private TravelLineAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line);
        ButterKnife.bind(this);
        initPullToRefreshListView(R.id.listView);

        init();

    }


    /**
     * The adapter reads from datas; a cached result is copied in with no request made, otherwise
     * the first load starts.
     */
    private void init() {
        mAdapter = new TravelLineAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
        if (DataMemeryInstance.getInstance().acticityRoutes != null) {
            datas.addAll(DataMemeryInstance.getInstance().acticityRoutes.results.tourismList);
            mAdapter.notifyDataSetChanged();
        } else {
            getAll();
        }
    }

    @Override
    protected void getAll() {
        findNearbyRoute(Session.currentLocation);
    }

    /**
     * Shows the loading state and requests the current page; the loading view stays until a reply
     * or error changes the empty view.
     */
    private void findNearbyRoute(AMapLocation location) {
        emptyView.showLoading(getString(R.string.get_travel_info));
        presenter.getTravelLine(page);
    }

    @Override
    protected void getNext() {
        // The pull-up listener has already moved page on. The server's page value then replaces
        // it in onTravelLine.
        presenter.getTravelLine(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the list's pull header, so position 1 is datas index 0.
        RourismList travelLine = datas.get(position - 1);
        String travelTitle = getResources().getString(R.string.travel_title);
        String httpUrl = "https://wx.tour.example/tourWx/service/tourDetail.do?tourismId="+travelLine.tourismId+"&passengerId="+getUserId_2();
        WebViewActivity.build(this,httpUrl,travelTitle);
    }

    @Override
    public TravelLinePresenter initPresenter() {
        return new TravelLinePresenter();
    }

    @Override
    public void onTravelLine(JsonTravelLineModel jsonTravelLineInfo) {
        listView.onRefreshComplete();
        count = jsonTravelLineInfo.results.count;
        page = jsonTravelLineInfo.results.page;
        if(listView.getCurrentMode()== PullToRefreshBase.Mode.PULL_FROM_END){
            DataMemeryInstance.getInstance().acticityRoutes.results.tourismList.addAll(jsonTravelLineInfo.results.tourismList);
            datas.addAll(jsonTravelLineInfo.results.tourismList);
        }else {
            if(jsonTravelLineInfo.results.tourismList.size()==0){
                emptyView.showEmpty("", R.drawable.defaul_travel_line);
                return;
            }else {
                emptyView.hide();
                DataMemeryInstance.getInstance().acticityRoutes = jsonTravelLineInfo;
                datas.clear();
                datas.addAll(jsonTravelLineInfo.results.tourismList);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTraveError(String error) {
        listView.onRefreshComplete();
        emptyView.showWithRefreshButton("", R.drawable.defaul_check_net, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getAll();
            }
        });
    }

    @Override
    public void onTourismInfo(JsonPassengerTourismModel jsonPassengerTourismInfo) {

    }

    @Override
    public void onTourismError(String error) {

    }

    @OnClick(R.id.back_home_btn)
    public void onClick() {
        finish();
    }
}
