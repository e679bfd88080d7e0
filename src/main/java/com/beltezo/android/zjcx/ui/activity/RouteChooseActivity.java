/*
 * Lists the bus routes that pass the stop named in the "STOP_NAME" extra, and opens the detail
 * screen for a tapped route. init registers a receiver for GSRL-named local broadcasts and builds
 * the adapter over the shared datas list. findViews then attaches that adapter to the list.
 * queryPassRoute shows a loader and sends a GSRL request for the current city. The reply broadcast
 * fills datas or shows the empty view, and the tap handler picks a horizontal or vertical detail
 * screen from BusSharePre.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GSRL_V1;
import com.dalretia.beltezo.protocol.client.RGSRL_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.GrslInfo;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.RouteChooseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<GrslInfo> datas = new ArrayList<>();
    RouteChooseAdapter adapter;
    ListView routeSearchListView;
    private TextView emptyView;
    PBLoadingView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_choose);
        // init must run before findViews, because findViews attaches the adapter that init
        // creates. It also registers the receiver before queryPassRoute sends the request.
        init();
        String stopName = getIntent().getStringExtra("STOP_NAME");
        initToolbar(stopName, true);
        findViews();
        queryPassRoute(stopName);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void findViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
        routeSearchListView = (ListView) findViewById(R.id.routeChooseListView);
        routeSearchListView.setAdapter(adapter);
        routeSearchListView.setOnItemClickListener(this);
    }

    private void init() {

        LocalBroadcastManager.getInstance(this).registerReceiver(gsrlReceiver,
                new IntentFilter(Protocols.GSRL.name()));
        adapter = new RouteChooseAdapter(this, 0, datas);
    }

    private void queryPassRoute(String stopName) {
        // The loading view is created on first use and reused by later queries.
        if (loading == null) loading = new PBLoadingView(this);
        loading.showLoading(getString(R.string.dearching), true);
        // The request carries the current city's code, two empty strings and the stop name.
        GSRL_V1 gsrl = new GSRL_V1(Session.currentCity().cityCode, "", "", stopName);
        MessageSender.getInstance().
                getRouteMessageSender().sendGsrl(this, gsrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gsrlReceiver);
    }

    BroadcastReceiver gsrlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loader was created in queryPassRoute before the request went out, so it already
            // exists when a reply arrives.
            loading.hideLoadingNoRelease();
            Serializable obj = intent.getSerializableExtra(
                    Protocols.GSRL.name());
            // A String payload shows the empty view and leaves the current list untouched.
            if (obj instanceof String) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                RGSRL_V1 grl = (RGSRL_V1) obj;
                // Old results are cleared first so they are replaced rather than appended to. A
                // null or empty route list leaves datas empty and shows the empty view.
                datas.clear();
                if (grl != null && grl.getRoutes() != null && grl.getRoutes().size() > 0) {
                    datas.addAll(grl.getRoutes());
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The adapter is notified in both branches so the list also reflects a cleared
                // result.
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes datas directly, since the list view has only this adapter and no
        // header rows.
        GrslInfo route = datas.get(position);
        showRouteDetail(route);
    }

    /**
     * 显示路线详情
     */
    private void showRouteDetail(GrslInfo route) {
        // UI state 0 opens the horizontal detail and 1 the vertical one; for any other value
        // nothing opens.
        switch (BusSharePre.getBusUIState()) {
            // 横向线路详情
            case 0:
                Intent intent = new Intent(this, HorizontalRouteDetailActivity.class);
                // The route id is cast so it travels as a long extra; the receiving screen must
                // read it as a long.
                intent.putExtra("routeId", (long) route.getRouteId());
                intent.putExtra("routeName", route.getRouteName());
                intent.putExtra("upStopSeq",-1);
                intent.putExtra("nowStopSeq",-1);
                startActivity(intent);
                break;

            // 纵向线路详情
            case 1:
                Intent vIntent = new Intent(this, RouteDetailActivity.class);
                vIntent.putExtra("routeId", (long) route.getRouteId());
                vIntent.putExtra("routeName", route.getRouteName());
                vIntent.putExtra("upStopSeq",-1);
                vIntent.putExtra("nowStopSeq",-1);
                startActivity(vIntent);
                break;
        }

    }

}
