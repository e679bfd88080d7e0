/*
 * Shows nearby bus routes in a pull-to-refresh list and keeps their arrival times current. A GNS
 * request for the current location goes out through the presenter, and the reply comes back as a
 * local broadcast. putStopData groups that reply by route name into one row per route, holding up
 * to two directions, then sorts the rows and caches them in DataMemeryInstance. While the fragment
 * is resumed, a daemon timer sends a GNSLD request every 10 seconds for the visible rows, and
 * GNSLD replies write arrival times into the matching stops. stopInfoList is shared by the main
 * thread and the timer thread, and both putStopData and findOutRouteAndStopIds lock on it.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GNSLD_V1;
import com.dalretia.beltezo.protocol.client.RGNSLD_V1;
import com.dalretia.beltezo.protocol.client.RGNS_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;
import com.dalretia.beltezo.protocol.vo.RouteArriveInfo;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.presenter.LiveBusPresenter;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.RouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.SearchActivity;
import com.beltezo.android.zjcx.ui.adapter.NearbyAdapter;
import com.beltezo.android.zjcx.ui.iview.IBusLiveView;
import com.beltezo.android.zjcx.ui.view.BannerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveBusFragment extends BaseListViewFragment<LiveBusPresenter> implements IBusLiveView {

    /**
     * Created in onAttach; receiverGNS hides it once a GNS reply arrives.
     */
    private PBLoadingView loading;
    /**
     * Supplies the current user's favourite routes, which putStopData uses to mark and rank rows.
     */
    private RouteFavoriteDao dao;

    TextView searchBar;
    /**
     * Raw stop list from the latest GNS reply, before grouping.
     */
    List<NearbyStopInfo> stopInfo = new ArrayList<>();
    private NearbyAdapter adapter;

    /**
     * One map per list row. "showStatus" holds Integer 0 or 1, the key of the direction shown.
     * "stopInfo" holds an ArrayMap from that key to a NearbyStopInfo: key 0 is always present, key
     * 1 only when a second stop shared the route name. The adapter wraps this list, so changes
     * show after notifyDataSetChanged.
     */
    private List<ArrayMap<String, Object>> stopInfoList = new ArrayList<>();
    private BannerView mBannerView;
    /**
     * Local drawable shown until getBanner replaces it with remote banners.
     */
    private int[] banners = {
            R.drawable.banner_bus_time
    };

    /**
     * Fetches nearby routes again when the "com.beltezo.updateUI" broadcast arrives. It is
     * registered in updateUI and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAll();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made by updateUI in onCreateView.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    public static LiveBusFragment newInstance() {
        LiveBusFragment fragment = new LiveBusFragment();
        return fragment;
    }

    public LiveBusFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both objects need a Context, so they are built here rather than at field initialisation.
        loading = new PBLoadingView(context);
        dao = new RouteFavoriteDao(context);

        // The protocol name is the broadcast action, so each receiver gets only its own reply
        // type.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiverGNS, new IntentFilter(Protocols.GNS.name()));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiverGNSLD, new IntentFilter(Protocols.GNSLD.name()));

        // Binds this view to the presenter before any request can be sent.
        presenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_live_bus, container, false);
        // The adapter wraps stopInfoList itself, so the later clear, addAll and sort are all the
        // list needs to be refilled.
        adapter = new NearbyAdapter(getContext(), 0, stopInfoList);

        initPullToRefreshListView(view, R.id.nearbyListView, adapter);

        // A cached list left by an earlier instance is reused without a network request; a request
        // is made only when the cache is empty.
        if (DataMemeryInstance.getInstance().nearByRoutes.size() > 0) {
            stopInfoList.clear();
            stopInfoList.addAll(DataMemeryInstance.getInstance().nearByRoutes);
            adapter.notifyDataSetChanged();
        } else {
            getAll();
        }

        mBannerView = (BannerView) view.findViewById(R.id.banner_view);
        searchBar = (TextView) view.findViewById(R.id.search_bar);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchActivity();
            }
        });
        mBannerView.setBanners(banners);
        // Registers the refresh receiver each time the view is created.
        updateUI();
        return view;
    }

    private void updateUI() {
        IntentFilter filter = new IntentFilter("com.beltezo.updateUI");
        getContext().registerReceiver(broadcastReceiver, filter);
    }

    void showSearchActivity() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public LiveBusPresenter initPresenter() {
        return new LiveBusPresenter();
    }


    /**
     * Remote banners are cached under key 1. Once one call succeeds, later calls reuse the cache
     * without a request, and a failure leaves the current banners in place.
     */
    void getBanner() {
        if(DataMemeryInstance.getInstance().banners.containsKey(1)) {
            mBannerView.setBanners(DataMemeryInstance.getInstance().banners.get(1));
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel jsonBannerModel) {
                    mBannerView.setBanners(jsonBannerModel.results.bannerList);
                    DataMemeryInstance.getInstance().banners.put(1, jsonBannerModel.results.bannerList);
                }

                @Override
                public void onFailue(String message) {
                }
            });
        }

    }

    @Override
    protected void getAll() {
        sendGns(Session.currentLocation);
    }

    @Override
    protected void getNext() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts polling again; onPause stops it.
        getLiveInfo();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling while the fragment is hidden. Purge and cancel drop pending tasks, and
        // nulling the field lets getLiveInfo make a fresh timer.
        if (gnsldTimer != null) {
            gnsldTimer.purge();
            gnsldTimer.cancel();
            gnsldTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mBannerView != null) {
            mBannerView.release();
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiverGNS);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiverGNSLD);
    }

    /**
     * A null location returns without a request or loading text. The loading text is shown only
     * while the fragment is added, because getString needs an attached context.
     */
    void sendGns(AMapLocation currentLocation) {

        if (currentLocation != null) {
            if(isAdded()) {
                emptyView.showLoading(getString(R.string.get_nearby_bus_route));
            }
            presenter.sendGns(currentLocation);
        }
    }

    /**
     * One request object, built lazily on the timer thread and refilled on every tick.
     */
    private GNSLD_V1 gnsld;
    private Timer gnsldTimer;

    /**
     * Replaces any running timer with a new daemon timer, so it cannot keep the process alive. The
     * first tick comes after 100 ms and then one every 10000 ms. receiverGNS also calls this, so a
     * freshly loaded list gets arrival times almost at once.
     */
    private void getLiveInfo() {
        if (gnsldTimer != null) {
            gnsldTimer.purge();
            gnsldTimer.cancel();
            gnsldTimer = null;
        }
        gnsldTimer = new Timer(true);
        gnsldTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, which is why the row scan inside locks stopInfoList.
                findOutRouteAndStopIds();
                sendGnsld(gnsld);
            }
        }, 100, 10000);

    }

    void findOutRouteAndStopIds() {
        // The city is read on every tick, so a city change reaches the next request.
        String cityCode = Session.currentCity.cityCode;
        if (gnsld == null) {
            List<Long> routeIds = new ArrayList<>();
            List<Long> stopIds = new ArrayList<>();
            List<Integer> stopSequences = new ArrayList<>();

            gnsld = new GNSLD_V1(cityCode,
                    "",
                    "",
                    routeIds,
                    stopIds,
                    stopSequences);
        }
        gnsld.setCityCode(cityCode);
        // The lists are emptied so each request carries only the rows visible at this tick.
        gnsld.getRouteIds().clear();
        gnsld.getStopIds().clear();
        gnsld.getStopSequences().clear();


        // List positions are offset by one for the pull-to-refresh header
        int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
        int lastVisiblePosition = listView.getRefreshableView().getLastVisiblePosition();
        // Position 0 is the pull-to-refresh header, so the first data row is 1.
        if(firstVisiblePosition == 0) {
            firstVisiblePosition = 1;
        }
        int maxCount = lastVisiblePosition - firstVisiblePosition;
        // Both branches give firstVisiblePosition, since lastVisiblePosition minus maxCount equals
        // it. For example, visible positions 0 to 5 become first 1, maxCount 4, start 1.
        int start = lastVisiblePosition <= maxCount ? firstVisiblePosition : (lastVisiblePosition - maxCount) ;

        synchronized (stopInfoList) {
        int size = stopInfoList.size();
        // With 10 rows, first 1 and maxCount 4, the check 1 >= 6 fails and end is 5, covering list
        // indices 0 to 4. With 3 rows, 1 >= -1 holds and end is 3, the size.
        int end = firstVisiblePosition >= (size - maxCount) ? size : (firstVisiblePosition + maxCount);
        for (int i = start; i <= end; i++) {
            // Subtracting 1 turns a list position into a stopInfoList index, because of the header
            // row.
            ArrayMap<String, Object> stopMapInfo = stopInfoList.get(i-1);

            // Request arrival info for both directions of each visible route
            Integer nowStatus = (Integer) stopMapInfo.get("showStatus");
            // Selects the direction key that is not shown, so both directions of a route are
            // requested.
            Integer showStatus = nowStatus == 0 ? 1 : 0;
            NearbyStopInfo nearbyUp = (NearbyStopInfo) ((ArrayMap) stopMapInfo.get("stopInfo")).get(nowStatus);
            NearbyStopInfo nearbyDown = (NearbyStopInfo) ((ArrayMap) stopMapInfo.get("stopInfo")).get(showStatus);
            gnsld.getRouteIds().add(nearbyUp.getRouteId());
            gnsld.getStopIds().add(nearbyUp.getStopId());
            gnsld.getStopSequences().add(nearbyUp.getStopSequence());

            // Null when the route had only one stop in the GNS reply.
            if (null != nearbyDown) {
                gnsld.getRouteIds().add(nearbyDown.getRouteId());
                gnsld.getStopIds().add(nearbyDown.getStopId());
                gnsld.getStopSequences().add(nearbyDown.getStopSequence());
            }

        }
        }
    }


    void sendGnsld(GNSLD_V1 gnsld) {
        // An empty request is skipped, for example when no rows were visible or the list was empty
        // at that tick.
        if (gnsld == null || gnsld.getRouteIds().size() <= 0 || gnsld.getStopIds().size() <= 0
                || gnsld.getStopSequences().size() <= 0) {
            return;
        }

        // The answer comes back as a GNSLD broadcast and is handled by receiverGNSLD.
        MessageSender.getInstance().getRouteMessageSender().sendGnsLd(getContext(), gnsld);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts 1 for the header row, matching the offset in the timer scan.
        ArrayMap<String, Object> infoMap = stopInfoList.get(position - 1);
        Integer nowShowStatus = (Integer) infoMap.get("showStatus");
        NearbyStopInfo info = (NearbyStopInfo) ((ArrayMap) infoMap.get("stopInfo")).get(nowShowStatus);
        // UI state 0 opens the horizontal detail screen and 1 the vertical one. Any other value
        // opens nothing.
        switch (BusSharePre.getBusUIState()) {
            case 0:
                Intent horizontalIntent = new Intent(getContext(), HorizontalRouteDetailActivity.class);
                // Both branches pass the same extras for the stop that is currently shown.
                horizontalIntent.putExtra("routeId", info.getRouteId());
                horizontalIntent.putExtra("routeName", info.getRouteName());
                horizontalIntent.putExtra("upStopSeq", info.getStopSequence());
                horizontalIntent.putExtra("upDistance", info.getDistance());
                horizontalIntent.putExtra("arrTime", info.getArrivalTime());
                horizontalIntent.putExtra("hasLiveBus", info.getHasLiveBus());
                startActivity(horizontalIntent);
                break;
            case 1:
                Intent verticalIntent = new Intent(getContext(), RouteDetailActivity.class);
                verticalIntent.putExtra("routeId", info.getRouteId());
                verticalIntent.putExtra("routeName", info.getRouteName());
                verticalIntent.putExtra("upStopSeq", info.getStopSequence());
                verticalIntent.putExtra("upDistance", info.getDistance());
                verticalIntent.putExtra("arrTime", info.getArrivalTime());
                verticalIntent.putExtra("hasLiveBus", info.getHasLiveBus());
                startActivity(verticalIntent);
                break;
        }
    }

    private BroadcastReceiver receiverGNS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onAttach, this receiver can fire before onCreateView has built the
            // list, and the reply is then dropped.
            if (listView != null) {
                Serializable ss = intent.getSerializableExtra(Protocols.GNS.name());
                // The spinner and the refresh indicator are stopped before the payload is
                // inspected, so every outcome ends them.
                loading.hideLoadingNoRelease();
                listView.onRefreshComplete();
                // The string "error" and an empty string each get a toast. Any other string just
                // ends the refresh with no message.
                if (ss instanceof String) {
                    if ("error".equals(ss)) {
                        PBToast.showShortToast(getContext(), getString(R.string.get_data_erro));
                    } else if (TextUtils.isEmpty(ss.toString())) {
                        PBToast.showShortToast(getContext(), getString(R.string.dont_have_nearby_data));
                    }
                } else if (ss instanceof RGNS_V1) {
                    RGNS_V1 gns = (RGNS_V1) ss;
                    stopInfo = gns.getGnsList();
                    putStopData(stopInfo);
                    // Restarts polling so the new rows get arrival times without waiting for the
                    // current period to run out.
                    getLiveInfo();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Rebuilds stopInfoList from a GNS stop list and mirrors it into the shared cache. It runs
     * under the list lock so the timer scan never sees a half-built list.
     */
    private void putStopData(List<NearbyStopInfo> list) {
        synchronized (stopInfoList) {
        stopInfoList.clear();
        List<String> favBusName = new ArrayList<>();
        List<RouteFavoriteEntity> favBusList = dao.selectList(BusSharePre.getUserId());
        for (RouteFavoriteEntity entity : favBusList) {
            favBusName.add(entity.routeName);
        }
        // Group stops by route name: key 0 is the first direction, key 1 the opposite one
        LinkedHashMap<String, ArrayMap<Integer, NearbyStopInfo>> tmpStops = new LinkedHashMap<>();
        for (NearbyStopInfo info : list) {
            // A stop is flagged as a favourite when its route name matches a saved favourite name.
            if (favBusName.contains(info.getRouteName())) {
                info.setFavStop(true);
            }

            // The first stop with a route name fills key 0 and any later one writes key 1. With
            // three stops sharing a name, the third replaces the second.
            ArrayMap<Integer, NearbyStopInfo> routeInfo = tmpStops.get(info.getRouteName());
            if (routeInfo == null) {
                ArrayMap<Integer, NearbyStopInfo> routes = new ArrayMap<>();
                routes.put(0, info);
                tmpStops.put(info.getRouteName(), routes);
            } else {
                routeInfo.put(1, info);
            }

        }

        for (String key : tmpStops.keySet()) {
            ArrayMap <String, Object> map = new ArrayMap<>();
            // New rows start by showing the key-0 direction.
            map.put("showStatus", 0);
            map.put("stopInfo", tmpStops.get(key));
            stopInfoList.add(map);
        }

       
        // Rows are compared by their key-0 stop. Favourites come first and are equal among
        // themselves. Among the rest, live stops come before others and are ordered by distance.
        // Live stops at equal distance put names containing "BRT" first, then names containing
        // "B", then compare names ignoring case.
        try {
            Collections.sort(stopInfoList, new Comparator<ArrayMap<String, Object>>() {

                @Override
                public int compare(ArrayMap<String, Object> arg0,
                        ArrayMap<String, Object> arg1) {
                    int flag;

                    NearbyStopInfo info0 = (NearbyStopInfo) ((ArrayMap) arg0.get("stopInfo")).get(0);
                    NearbyStopInfo info1 = (NearbyStopInfo) ((ArrayMap) arg1.get("stopInfo")).get(0);

                    if (info0.isFavStop() && !info1.isFavStop()) {
                        flag = -1;
                    } else if (!info0.isFavStop() && info1.isFavStop()) {
                        flag = 1;
                    } else if (info0.isFavStop() && info1.isFavStop()) {
                        flag = 0;
                    } else {
                        if (info0.isLive() && info1.isLive()) {
                            if (info0.getDistance() == info1.getDistance()) {
                                String name0 = info0.getRouteName();
                                String name1 = info1.getRouteName();

                                if (name0.contains("BRT") && !name1.contains("BRT")) {
                                    flag = -1;
                                } else if (name1.contains("BRT") && !name0.contains("BRT")) {
                                    flag = 1;
                                } else if (name0.contains("BRT") && name1.contains("BRT")) {
                                    flag = 0;
                                } else if (name0.contains("B") && !name1.contains("B")) {
                                    flag = -1;
                                } else if (name1.contains("B") && !name0.contains("B")) {
                                    flag = 1;
                                } else {
                                    // Used only for live, non-favourite routes at equal distance
                                    // with no BRT or B preference between them.
                                    flag = name0.compareToIgnoreCase(name1);
                                }
                            } else {
                                // Ascending distance: 120 against 300 gives -180, so the nearer
                                // row comes first.
                                flag = info0.getDistance() - info1.getDistance();
                            }

                        } else if (info0.isLive()) {
                            flag = -1;
                        } else if (info1.isLive()) {
                            flag = 1;
                        }else {
                            flag = info0.getDistance() - info1.getDistance();
                        }
                    }

                    return flag;
                }

            });
        } catch (Exception e) {

        }

        // Keeps the cache equal to the list, so a new view can show it without a new request.
        DataMemeryInstance.getInstance().nearByRoutes.clear();
        DataMemeryInstance.getInstance().nearByRoutes.addAll(stopInfoList);
        }
    }

    private BroadcastReceiver receiverGNSLD = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable ss = intent.getSerializableExtra(Protocols.GNSLD.name());
            // Payloads that are not RGNSLD_V1 are ignored, so nothing is redrawn.
            if (ss instanceof RGNSLD_V1) {
                RGNSLD_V1 gnsld = (RGNSLD_V1) ss;
                updateLiveInfo(gnsld.getRouteArriveInfo());
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Applies arrival times to the visible window, using the same window math as the timer scan.
     * For each arrival entry it looks through the visible rows, checking the shown direction and
     * then the other one. It runs on the main thread without taking the list lock.
     */
    private void updateLiveInfo(List<RouteArriveInfo> arriveInfos) {

        // Same visible-window math as findOutRouteAndStopIds.
        int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
        int lastVisiblePosition = listView.getRefreshableView().getLastVisiblePosition();
        if(firstVisiblePosition == 0) {
            firstVisiblePosition = 1;
        }
        int maxCount = lastVisiblePosition - firstVisiblePosition;
        int start = lastVisiblePosition <= maxCount ? firstVisiblePosition : (lastVisiblePosition - maxCount) ;

        int size = stopInfoList.size();
        int end = firstVisiblePosition >= (size - maxCount) ? size : (firstVisiblePosition + maxCount);
        for (RouteArriveInfo arriveInfo : arriveInfos) {
            for (int i = start; i <= end; i++) {
                ArrayMap<String, Object> stopMapInfo = stopInfoList.get(i - 1);
                Integer nowStatus = (Integer) stopMapInfo.get("showStatus");
                NearbyStopInfo nearbyUp = (NearbyStopInfo) ((ArrayMap) stopMapInfo.get("stopInfo")).get(nowStatus);
                // The break ends the row scan at the first match, so each arrival entry updates at
                // most one stop.
                if (arriveInfo.getRouteId() == nearbyUp.getRouteId()) {
                    nearbyUp.setArrivalTime(arriveInfo.getArriveInfo());
                    break;
                }
                Integer showStatus = nowStatus == 0 ? 1 : 0;
                NearbyStopInfo nearbyDown = (NearbyStopInfo) ((ArrayMap) stopMapInfo.get("stopInfo")).get(showStatus);
                // A single-direction row has no key-1 stop and is only checked through the shown
                // direction.
                if (null != nearbyDown && arriveInfo.getRouteId() == nearbyDown.getRouteId()) {
					nearbyDown.setArrivalTime(arriveInfo.getArriveInfo());
					break;
				}
            }
        }
    }


}
