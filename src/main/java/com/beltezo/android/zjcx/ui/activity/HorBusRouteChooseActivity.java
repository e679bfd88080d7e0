/*
 * Shows the bus routes that pass a stop named in the launching intent, ordered by live arrival
 * data. onCreate registers two local broadcast receivers and sends a GSRL query for the stop. The
 * GSRL reply fills stopInfos plus three parallel lists of route ids, stop ids and stop sequences,
 * then triggers a GNSLD request built from those lists. The GNSLD reply is paired by index with
 * stopInfos to build entries in mDatas, which back the list adapter and are reordered by sortData.
 * The receivers are registered in onCreate and unregistered in onDestroy.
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
import android.widget.TextView;

import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GNSLD_V1;
import com.dalretia.beltezo.protocol.GSRL_V1;
import com.dalretia.beltezo.protocol.client.RGNSLD_V1;
import com.dalretia.beltezo.protocol.client.RGSRL_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.GrslInfo;
import com.dalretia.beltezo.protocol.vo.RouteArriveInfo;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.presenter.HorBusRouteChoosePresenter;
import com.beltezo.android.zjcx.ui.adapter.HorBusRouteChooseAdapter;
import com.beltezo.android.zjcx.ui.iview.IRouteDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class HorBusRouteChooseActivity extends BaseListViewActivity<HorBusRouteChoosePresenter> implements AdapterView.OnItemClickListener, IRouteDetailView {
    /**
     * Backed by mDatas, not stopInfos, so rows change only once arrival data has been merged into
     * mDatas.
     */
    HorBusRouteChooseAdapter adapter;
    PBLoadingView loading;
    private TextView emptyView;
    /**
     * Request object built by findOutRouteAndStopIds from the id lists and reused for later sends.
     */
    private GNSLD_V1 gnsld;

    /**
     * Routes from the GSRL reply, in reply order. updateLiveInfo pairs them with arrival data by
     * index.
     */
    private List<GrslInfo> stopInfos = new ArrayList<>();
    private List<GrslInfo> mDatas = new ArrayList<>();
    private Timer gnsldTimer;

    /**
     * Parallel lists: the three values for route i of a GSRL reply are appended together, in the
     * same order, and feed the GNSLD request.
     */
    List<Long> routeIds = new ArrayList<>();
    List<Long> stopIds = new ArrayList<>();
    List<Integer> stopSequences = new ArrayList<>();

    /**
     * Handles the GSRL reply. A String extra is treated as a failed query and only shows the empty
     * view. Otherwise the reply's routes replace stopInfos, their ids are appended to the three id
     * lists, and live info is requested.
     */
    BroadcastReceiver gsrlReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loading.hideLoadingNoRelease();
            listView.onRefreshComplete();
            Serializable obj=intent.getSerializableExtra(Protocols.GSRL.name());
            if(obj instanceof String){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                RGSRL_V1 grl= (RGSRL_V1) obj;

                stopInfos.clear();
                if(grl != null && grl.getRoutes() != null && grl.getRoutes().size()>0){
                    stopInfos.addAll(grl.getRoutes());
                    for(int i = 0;i<grl.getRoutes().size();i++){
                        Long l = (long) grl.getRoutes().get(i).getRouteId();
                        routeIds.add(l);
                    }
                    for(int i = 0;i<grl.getRoutes().size();i++) {
                        stopIds.add(grl.getRoutes().get(i).getStopId());
                    }

                    for(int i = 0;i<grl.getRoutes().size();i++) {
                        int l = Integer.valueOf(grl.getRoutes().get(i).getStopSequence());
                        stopSequences.add(l);
                    }
                    // Reached only when at least one route came back, so the GNSLD request gets
                    // non-empty id lists.
                    getLiveInfo();
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Handles the GNSLD reply. Any extra that is not an RGNSLD_V1 only ends the loading and
     * refresh indicators. The local gnsld here is the reply and shadows the request field.
     */
    private BroadcastReceiver receiverGNSLD = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loading.hideLoadingNoRelease();
            listView.onRefreshComplete();
            Serializable ss = intent.getSerializableExtra(Protocols.GNSLD.name());
            if (ss instanceof RGNSLD_V1) {
                RGNSLD_V1 gnsld = (RGNSLD_V1) ss;
                updateLiveInfo(gnsld.getRouteArriveInfo());
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Working state for sortData: the distinct arrival numbers, the entries without an l-prefixed
     * value, and the entries grouped by arrival number.
     */
    private ArrayList<Integer> liveInfo = new ArrayList<>();
    private ArrayList<GrslInfo> nullArriveData = new ArrayList<>();
    private HashMap<Integer,ArrayList<GrslInfo>> entityMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hor_bus_route_choose);
        // init must run before queryPassRoute so both receivers and the adapter exist when a reply
        // arrives. findViews likewise sets emptyView before the query is sent.
        init();
        String stopName=getIntent().getStringExtra("STOP_NAME");
        initToolbar(stopName,true);
        findViews();
        queryPassRoute(stopName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Purges and cancels any live-info timer while paused, then nulls it so getLiveInfo's
        // check sees no timer.
        if(gnsldTimer != null){
            gnsldTimer.purge();
            gnsldTimer.cancel();
            gnsldTimer = null;
        }
    }

    /**
     * Cancels any existing timer, makes sure the GNSLD request exists, then sends it.
     */
    private void getLiveInfo() {
        if(gnsldTimer != null){
            gnsldTimer.purge();
            gnsldTimer.cancel();
            gnsldTimer = null;
        }
        findOutRouteAndStopIds();
        sendGnsld(gnsld);
    }

    void findOutRouteAndStopIds(){
        String cityCode= Session.currentCity.cityCode;
        // Only the first call builds the request from the id lists. Later calls keep the same
        // object.
        if(gnsld == null){
            gnsld= new GNSLD_V1(cityCode,"","",routeIds,stopIds,stopSequences);
        }
    }

    void sendGnsld(GNSLD_V1 gnsld){
        // Sends nothing unless all three id lists are non-empty.
        if(gnsld!=null&&gnsld.getRouteIds().size()>0&&gnsld.getStopIds().size()>0&&gnsld.getStopSequences().size()>0){
            MessageSender.getInstance().getRouteMessageSender().sendGnsLd(this,gnsld);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public HorBusRouteChoosePresenter initPresenter() {
        return new HorBusRouteChoosePresenter(this);
    }

    private void findViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    private void init() {
        initPullToRefreshListView(R.id.chooseListView);
        LocalBroadcastManager.getInstance(this).registerReceiver(gsrlReceiver,new IntentFilter(Protocols.GSRL.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGNSLD,new IntentFilter(Protocols.GNSLD.name()));
        adapter= new HorBusRouteChooseAdapter(this, 0,mDatas);
        listView.setAdapter(adapter);
    }

    private void queryPassRoute(String stopName) {
        // The loading view is created on first use and reused for later queries.
        if(loading==null){
            loading=new PBLoadingView(this);
        }
        loading.showLoading(getString(R.string.dearching),true);
        // Queries routes passing the stop in the current city. The reply comes back as a local
        // broadcast named GSRL and is handled by gsrlReceiver.
        GSRL_V1 gsrl=new GSRL_V1(Session.currentCity().cityCode,"","",stopName);
        MessageSender.getInstance().getRouteMessageSender().sendGsrl(this,gsrl);
    }

    @Override
    protected void getNext() {

    }


    @Override
    protected void getAll() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gsrlReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGNSLD);
    }

    @Override
    public void faviteRoute(boolean isFavite) {

    }

    @Override
    public void unFaviteRoute(boolean isUnfavite) {

    }


    private void updateLiveInfo(List<RouteArriveInfo> routeArriveInfos) {
        listView.onRefreshComplete();
        // Pairs arrival info i with stop i and appends each new entry to mDatas. Example: three
        // stops and two arrival entries add two new GrslInfo items, and the third stop is skipped.
        for (int i = 0; i < stopInfos.size(); i++) {
            if (i < routeArriveInfos.size()) {
                GrslInfo grslInfo = new GrslInfo();
                grslInfo.setArriveInfo(routeArriveInfos.get(i).getArriveInfo());
                grslInfo.setRouteId(stopInfos.get(i).getRouteId());
                grslInfo.setRouteName(stopInfos.get(i).getRouteName());
                grslInfo.setDiection(stopInfos.get(i).getDiection());
                grslInfo.setStopId(stopInfos.get(i).getStopId());
                mDatas.add(grslInfo);
            }
        }
        sortData(mDatas);
        adapter.notifyDataSetChanged();
    }

    /** Orders entries with an "l"-prefixed arrival value ascending by that value; the rest follow. */
    private void sortData(List<GrslInfo> mDatas) {

        liveInfo.clear();
        entityMap.clear();
        for (GrslInfo entity: mDatas
                ) {
            String s = entity.getArriveInfo();
            // A null arrival value throws here. A suffix that is not a decimal integer makes
            // Integer.valueOf throw NumberFormatException.
            if (s.startsWith("l")) {
                // Entries with the same arrival number share one list and keep the order in which
                // they were met.
                if (entityMap.get(Integer.valueOf(s.substring(1))) != null) {
                    ArrayList<GrslInfo> list = entityMap.get(Integer.valueOf(s.substring(1)));
                    list.add(entity);
                    entityMap.put(Integer.valueOf(s.substring(1)),list);
                } else {
                    ArrayList<GrslInfo> list = new ArrayList<>();
                    list.add(entity);
                    entityMap.put(Integer.valueOf(s.substring(1)),list);
                }
                // liveInfo keeps each arrival number once, so every group is emitted a single time
                // below.
                if (!(liveInfo.contains(Integer.valueOf(s.substring(1))))) {
                    liveInfo.add(Integer.valueOf(s.substring(1)));
                }
            } else {
                nullArriveData.add(entity);
            }

        }
        // Example on a first call: values l3, l1, x, l3 for entries a, b, c, d give liveInfo [1,
        // 3], with 1 mapped to [b] and 3 to [a, d]. mDatas then becomes b, a, d, c.
        Collections.sort(liveInfo);
        // Clearing works here because every entry was already copied into entityMap or
        // nullArriveData above.
        mDatas.clear();
        for (Integer in : liveInfo
                ) {
            if (entityMap.get(in) != null) {
                ArrayList<GrslInfo> list = entityMap.get(in);
                for (GrslInfo entity : list) {
                    mDatas.add(entity);
                }
            }
        }
        // Entries without an l-prefixed value go last, in the order they were collected.
        for (GrslInfo entity : nullArriveData
                ) {
            mDatas.add(entity);
        }
    }
}
