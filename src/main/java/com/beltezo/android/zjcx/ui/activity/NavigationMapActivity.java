/*
 * Shows one chosen transit plan on an AMap map, with a swipeable pager of step cards. initData
 * reads the plan, the selected step and the search endpoints from the launching intent. It
 * flattens each segment's walking and bus parts, walking first, into allSteps. initStepViews
 * builds pages in that same order between a start page and an end page, so page p, for 1 ≤ p ≤
 * allSteps.size(), shows allSteps[p - 1]. Drawing waits 300 ms, then lays down the joined bus
 * route, the station and endpoint markers, and the walking routes fetched by query. Selecting a
 * page moves the camera to that step and, for a bus step, swaps the single highlighted line kept
 * in polyline.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.model.Transfer.Bus;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.Transfer.ViaStops;
import com.beltezo.android.zjcx.model.Transfer.Walking;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.NavigationPlanAdapter;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.NavigationHelper;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;
import com.brinevik.android.amap.route.WalkQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager for page selections; the other two pager callbacks are left empty.
 */
public class NavigationMapActivity extends BaseCommonMapActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.naviMapPlanPager)
    ViewPager naviMapPlanPager;

    /**
     * Plan passed under the "busPath" extra; its segments feed the pages, the route lines and the
     * markers.
     */
    JsonTransferResult busPath;

    /**
     * Start and end names and coordinates, used for the first and last pages and for the endpoint
     * markers.
     */
    NavigationSearchParam searchParam;

    /**
     * Page to open on, read from the "stepIndex" extra with default 0; it uses pager numbering, so
     * 0 is the start page, not the first step.
     */
    int stepIndex;

    /**
     * Holds only via-stop markers, so the zoom listener toggles them while depart, arrive, start
     * and end markers stay visible.
     */
    List<Marker> stopMarker = new ArrayList<>();

    private NavigationPlanAdapter mAdapter;
    /**
     * The highlighted bus leg currently drawn; drawSelectLine replaces it and remove() clears it
     * from the map.
     */
    Polyline polyline;
    /**
     * Kept so initMap can forward it to map.onCreate.
     */
    Bundle savedInstanceState;
    /**
     * Walking and Bus objects in page order, without the start and end pages.
     */
    List<Object> allSteps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_map);
        initToolbar(R.string.navigation_detail, true);
        // Order matters: initData must fill busPath, searchParam and allSteps before initMap and
        // afterViews read them, and the runnable posted by initMap relies on afterViews having
        // created mAdapter.
        initData();
        initMap();
        afterViews();
    }

    private void initData() {
        Intent intent = getIntent();
        busPath = (JsonTransferResult) intent.getSerializableExtra("busPath");
        stepIndex = intent.getIntExtra("stepIndex", 0);
        searchParam = (NavigationSearchParam) intent.getSerializableExtra("searchParam");
        // With null or empty segments allSteps stays empty.
        if (busPath.segments != null && busPath.segments.size() > 0) {
            // The walking part is added before the bus part, matching initStepViews; segments
            // [walk+bus, walk] give allSteps [W1, B1, W2].
            for (Segments step : busPath.segments) {
                if (step.walking != null) {
                    allSteps.add(step.walking);
                }
                if (step.bus != null) {
                    allSteps.add(step.bus);
                }
            }
        }
    }

    void initMap() {
        map.onCreate(savedInstanceState);// must call the method when the activity created
        // The map object is fetched and set up only while aMap is still null, so setUpMap does not
        // run again on an existing instance.
        if (aMap == null) {
            aMap = map.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Below zoom 12 the via-stop markers are hidden; at 12 and above they are shown
                // again, and other markers are unaffected.
                if (cameraPosition.zoom < 12) {
                    hideStationMarker();
                } else {
                    showStationMarker();
                }
            }
        });
        // Drawing is deferred 300 ms on the shared handler; the runnable calls
        // mAdapter.getCount(), which afterViews sets up right after initMap returns.
        Session.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawPath();
                drawStation();
                drawMarker();
                drawWalk();
                // Applies the same page-to-camera mapping as onPageSelected, once, for the opening
                // page. With allSteps [W1, B1, W2] the pager has 5 pages: stepIndex 4 goes to the
                // end point, and stepIndex 2 picks allSteps[1], the bus leg B1.
                if (stepIndex == 0) {
                    moveMap(new LatLng(searchParam.startLat, searchParam.startLng), 16);
                } else if (stepIndex == (mAdapter.getCount() - 1)) {
                    moveMap(new LatLng(searchParam.endLat, searchParam.endLng), 16);
                } else {
                    // stepIndex is at least 1 here, so the index is non-negative; the size check
                    // skips camera work for an index past allSteps.
                    if (allSteps.size() > (stepIndex - 1)) {
                        Object obj = allSteps.get(stepIndex - 1);
                        if (obj instanceof Walking) {
                            Walking step = (Walking) obj;
                            List<LatLng> selData = new ArrayList<>();
                            selData.add(new LatLng(step.originLat, step.originLng));
                            selData.add(new LatLng(step.destinationLat, step.destinationLng));
                            fitMap(selData, true, 200);
                            // A walking step has no highlight of its own, so any highlighted bus
                            // leg is only cleared.
                            remove();
                        } else {
                            Bus step = (Bus) obj;
                            List<LatLng> selData = new ArrayList<>();
                            selData.add(new LatLng(step.arriveStop.lat, step.arriveStop.lng));
                            selData.add(new LatLng(step.departStop.lat, step.departStop.lng));
                            fitMap(selData, true, 200);
                            remove();
                            // remove() runs first, so the previous highlight is gone before the
                            // new one is stored in polyline.
                            drawSelectLine(step);
                        }
                    }
                }
            }
        }, 300);
    }

    /**
     * The adapter gets allSteps.size() + 2 pages; the listener is registered before
     * setCurrentItem, so a page change caused by that call reaches onPageSelected.
     */
    void afterViews() {
        mAdapter = new NavigationPlanAdapter(initStepViews());
        naviMapPlanPager.setAdapter(mAdapter);
        naviMapPlanPager.addOnPageChangeListener(this);
        naviMapPlanPager.setCurrentItem(stepIndex);
    }

    /**
     * Affects only markers in stopMarker; the camera listener calls it at zoom 12 or above.
     */
    void showStationMarker() {
        for (Marker marker : stopMarker) {
            marker.setVisible(true);
        }
    }

    void hideStationMarker() {
        for (Marker marker : stopMarker) {
            marker.setVisible(false);
        }
    }

    /**
     * Builds one page per step in the same order as initData, plus a start page first and an end
     * page last; each page is inflated with the pager as parent but not attached to it.
     */
    private List<View> initStepViews() {
        List<View> data = new ArrayList<>();
        View pageView = null;
        TextView title = null;
        TextView descs = null;

        // Start
        pageView = getLayoutInflater().inflate(R.layout.view_navigation_map_plan, naviMapPlanPager, false);
        title = (TextView) pageView.findViewById(R.id.navi_tep_view_title);
        descs = (TextView) pageView.findViewById(R.id.navi_tep_view_desc);
        title.setText(getString(R.string.start_from, searchParam.getStartKey()));
        descs.setVisibility(View.GONE);
        data.add(pageView);

        // Walking and bus segments
        for (Segments step : busPath.segments) {
            if (step.walking != null) {
                Walking walking = step.walking;
                pageView = getLayoutInflater().inflate(R.layout.view_navigation_map_plan, naviMapPlanPager, false);
                title = (TextView) pageView.findViewById(R.id.navi_tep_view_title);
                descs = (TextView) pageView.findViewById(R.id.navi_tep_view_desc);
                // The title shows the walk distance and duration as formatted by AndroidUtil.
                title.setText(getString(R.string.walk_distance_time, AndroidUtil.getFriendDistance(walking.distance),
                        AndroidUtil.getFriendTime(walking.duration)));
                descs.setVisibility(View.GONE);

                data.add(pageView);
            }

            if (step.bus != null) {
                Bus bus = step.bus;
                pageView = getLayoutInflater().inflate(R.layout.view_navigation_map_plan, naviMapPlanPager, false);
                title = (TextView) pageView.findViewById(R.id.navi_tep_view_title);
                descs = (TextView) pageView.findViewById(R.id.navi_tep_view_desc);
                title.setText(getString(R.string.take_route, bus.routeName));
                // isEmpty covers both null and "", so a bus leg without a departure stop name gets
                // no description line.
                if (TextUtils.isEmpty(bus.departStop.name)) {
                    descs.setVisibility(View.GONE);
                } else {
                    // The description gives the departure stop and the number of via stops on the
                    // leg.
                    descs.setText(getString(R.string.take_off_with_pass_stop, bus.departStop.name, bus.viaStops.size()));
                    descs.setVisibility(View.VISIBLE);
                }

                data.add(pageView);
            }
        }

        // End
        pageView = getLayoutInflater().inflate(R.layout.view_navigation_map_plan, naviMapPlanPager, false);
        title = (TextView) pageView.findViewById(R.id.navi_tep_view_title);
        descs = (TextView) pageView.findViewById(R.id.navi_tep_view_desc);
        title.setText(getString(R.string.end_to, searchParam.getEndKey()));
        descs.setVisibility(View.GONE);
        data.add(pageView);
        // Prints the page count to standard output.
        System.out.println(data.size());
        return data;
    }


    /**
     * Steps back one page with animation and does nothing on the first page; the resulting
     * selection reaches onPageSelected, which moves the camera.
     */
    @OnClick(R.id.naviMapPrePlan)
    public void naviMapPrePlan() {
        int currentItem = naviMapPlanPager.getCurrentItem();
        if (currentItem != 0) {
            currentItem--;
            naviMapPlanPager.setCurrentItem(currentItem, true);
        }
    }

    /**
     * Steps forward one page and does nothing on the last page, index getCount() - 1.
     */
    @OnClick(R.id.naviMapNextPlan)
    void naviMapNextPlan() {
        int currentItem = naviMapPlanPager.getCurrentItem();
        if (currentItem != mAdapter.getCount() - 1) {
            currentItem++;
            naviMapPlanPager.setCurrentItem(currentItem, true);
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
    }


    /*
    * 绘制路线
    * */

    void drawPath() {
        // All bus legs' points go into one polyline in segment order, so the end of one leg is
        // joined to the start of the next by a straight segment; this line uses
        // getLineTexture(false), while the highlight uses getLineTexture(true).
        PolylineOptions polylineOption = new PolylineOptions();
        polylineOption.addAll(getLines());
        polylineOption.width(20);
        polylineOption.setCustomTexture(NavigationHelper.getLineTexture(false));
        aMap.addPolyline(polylineOption);
    }

    /*
    * 绘制步行
    * */
    void drawWalk() {
        // One query and one listener serve every walking segment; each answer comes back through
        // onSearchResult and adds its own polyline.
        WalkQuery query = new WalkQuery(this);
        query.setSearchListener(new WalkQuery.OnSearchRouteListener() {
            @Override
            public void onSearchResult(WalkRouteResult walkRouteResult, int code) {
                // Only results with code 1000 are drawn; any other code is dropped without a
                // message.
                if (code == 1000) {
                    PolylineOptions polylineOption = new PolylineOptions();
                    polylineOption.addAll(getWalkPath(walkRouteResult));
                    polylineOption.width(20);
                    polylineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.walk_custtexture));
                    polylineOption.color(NavigationHelper.getLineColor(NavigationMapActivity.this, 2));
                    // These walking lines are not kept in a field, so remove() never clears them.
                    aMap.addPolyline(polylineOption);
                }
            }
        });

        if (busPath.segments != null && busPath.segments.size() > 0) {
            for (Segments step : busPath.segments) {

                if (step.walking != null) {
                    Walking walking = step.walking;
                    // One search per walking segment, from its origin to its destination.
                    query.searchWalk(new LatLonPoint(walking.originLat, walking.originLng),
                            new LatLonPoint(walking.destinationLat, walking.destinationLng));

                }
            }
        }
    }

    /**
     * Concatenates the points of every step of every returned path into one list; if several paths
     * come back, they are drawn as one continuous line.
     */
    List<LatLng> getWalkPath(WalkRouteResult walkRouteResult) {
        List<LatLng> data = new ArrayList<>();
        for (WalkPath line : walkRouteResult.getPaths()) {
            for (WalkStep step : line.getSteps()) {
                List<LatLng> temp = NavigationHelper.convertLatLonPoint2LatLng(step.getPolyline());
                data.addAll(temp);
            }
        }
        return data;
    }

    /*
    * 绘制站点
    * */
    void drawStation() {
        // Only bus segments with a non-null viaStops list get markers. For each one, the departure
        // and arrival stops are drawn but not stored, and every via stop is drawn and added to
        // stopMarker so zoom can hide it. All station markers use the route name as snippet and a
        // centered anchor.
        if (busPath.segments != null && busPath.segments.size() > 0) {
            for (int i = 0; i < busPath.segments.size(); i++) {
                Segments step = busPath.segments.get(i);
                if (step.bus != null) {
                    if (step.bus != null && step.bus.viaStops != null) {
                        Bus bus = step.bus;
                        if (bus != null) {
                            drawMarker(bus.departStop.name, bus.routeName, new LatLng(bus.departStop.lat, bus.departStop.lng),
                                    R.drawable.ic_navi_bus_station, 0.5f, 0.5f);
                            drawMarker(bus.arriveStop.name, bus.routeName, new LatLng(bus.arriveStop.lat, bus.arriveStop.lng),
                                    R.drawable.ic_navi_bus_station, 0.5f, 0.5f);
                        }
                        for (int j = 0; j < step.bus.viaStops.size(); j++) {
                            ViaStops stop = step.bus.viaStops.get(j);
                            Marker m = drawMarker(stop.name, step.bus.routeName, new LatLng(stop.lat, stop.lng),
                                    R.drawable.ic_navi_bus_station, 0.5f, 0.5f);
                            stopMarker.add(m);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts each bus leg's polyline string through NavigationHelper and appends the points;
     * walking parts add nothing.
     */
    private List<LatLng> getLines() {
        List<LatLng> pathData = new ArrayList<>();
        for (Segments step : busPath.segments) {
            if (step.bus != null) {
                List<LatLng> temp = NavigationHelper.convertLatLngFromString(step.bus.polyline);
                pathData.addAll(temp);
            }
        }
        return pathData;
    }

    /**
     * Start and end pins have no snippet and use anchor (0.5, 1.0), bottom center, so the pin tip
     * sits on the coordinate; station icons are centered at (0.5, 0.5).
     */
    private void drawMarker() {
        // 绘制起点终点
        drawMarker(searchParam.startKey, null,
                new LatLng(searchParam.startLat, searchParam.startLng),
                R.drawable.ic_loc_start, 0.5f, 1.0f);
        drawMarker(searchParam.endKey, null,
                new LatLng(searchParam.endLat, searchParam.endLng),
                R.drawable.ic_loc_end, 0.5f, 1.0f);
    }

    /**
     * Builds and adds one marker; anchorU and anchorV are fractions of the icon's width and
     * height, and each marker is tagged with the same fixed string object.
     */
    private Marker drawMarker(String title, String msg, LatLng ll, int resourceId, float anchorU, float anchorV) {
        MarkerOptions options = new MarkerOptions();
        options.anchor(anchorU, anchorV);
        options.icon(BitmapDescriptorFactory.fromResource(resourceId));
        options.position(ll);
        options.title(title);
        options.snippet(msg);
        Marker m = aMap.addMarker(options);
        m.setObject("Beltezo");
        return m;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 centers the start point and the last position centers the end point, both at
        // zoom 16; any other position p shows allSteps[p - 1], fitted to its two endpoints with
        // padding 200.
        if (position == 0) {
            moveMap(new LatLng(searchParam.startLat, searchParam.startLng), 16);
        } else if (position == (mAdapter.getCount() - 1)) {
            moveMap(new LatLng(searchParam.endLat, searchParam.endLng), 16);
        } else {
            Object obj = allSteps.get(position - 1);
            if (obj instanceof Walking) {
                Walking step = (Walking) obj;
                List<LatLng> selData = new ArrayList<>();
                selData.add(new LatLng(step.originLat, step.originLng));
                selData.add(new LatLng(step.destinationLat, step.destinationLng));
                fitMap(selData, true, 200);
                remove();
            } else {
                // For a bus leg the view is fitted to its arrive and depart stops, and the leg is
                // redrawn as the highlight.
                Bus step = (Bus) obj;
                List<LatLng> selData = new ArrayList<>();
                selData.add(new LatLng(step.arriveStop.lat, step.arriveStop.lng));
                selData.add(new LatLng(step.departStop.lat, step.departStop.lng));
                fitMap(selData, true, 200);
                remove();
                drawSelectLine(step);
            }
        }
    }

    /**
     * Removes only the highlight; the joined bus route, the walking lines and the markers stay,
     * and the field keeps its reference after removal.
     */
    void remove() {
        if (polyline != null) {
            polyline.remove();
        }
    }

    /**
     * Draws the leg's own polyline string in colorPrimary with the selected texture and stores it
     * in polyline, so the next remove() clears it; both callers run remove() first, which keeps a
     * single highlight.
     */
    void drawSelectLine(Bus step) {
        PolylineOptions polylineOption = new PolylineOptions();
        polylineOption.addAll(NavigationHelper.convertLatLngFromString(step.polyline));
        polylineOption.width(20);
        polylineOption.color(getResources().getColor(R.color.colorPrimary));
        polylineOption.setCustomTexture(NavigationHelper.getLineTexture(true));
        polyline = aMap.addPolyline(polylineOption);
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
