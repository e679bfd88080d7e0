/*
 * Shows one bus route on a map. Once the map loads it draws the route path and numbered stop
 * markers. It keeps the user's position marker and accuracy circle in step with GPS broadcasts.
 * While resumed it polls for live bus positions every ten seconds. The route comes from saved
 * state or the launching intent. onResume starts the poll only when a session location exists, and
 * each RGRLD_V1 reply arrives through receiverGLDP, which moves, adds or drops bus markers. The
 * tag stored with setObject on each marker decides which info window getInfoWindow builds. onPause
 * stops polling and the sensor listener, and onDestroy unregisters both receivers.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GLDP_V1;
import com.dalretia.beltezo.protocol.client.RGRLD_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.LiveBusInfo;
import com.dalretia.beltezo.protocol.vo.Route;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.brinevik.android.amap.MapBusInfoWindowView;
import com.brinevik.android.amap.MapInfoWindowView;
import com.brinevik.android.amap.RoutePathQuery;
import com.brinevik.android.amap.infowindow.MapWalkInfoWindowView;
import com.brinevik.android.amap.util.AMapUtil;
import com.brinevik.android.amap.util.SensorEventHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RouteMapActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLoadedListener, LocationSource {

    protected static final int LINE_COLOR = R.color.toolbar_bg;
    /**
     * Width handed to the polyline built in drawPath.
     */
    protected static final int LINE_WIDHT = 15;
    /**
     * Stroke and fill colours for the accuracy circle in addCircle; the fill alpha is 10 of 255,
     * so the circle is nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.route_name_start)
    TextView routeNameStart;
    @BindView(R.id.route_name_end)
    TextView routeNameEnd;
    @BindView(R.id.route_time_price)
    TextView routeTimePrice;
    @BindView(R.id.refresh_button)
    TextView refreshButton;
    @BindView(R.id.qr_pay)
    LinearLayout qrPay;
    /**
     * Kept from onCreate so afterViews can hand it to map.onCreate.
     */
    Bundle savedInstanceState;
    /**
     * Last known fix: seeded from Session in initParam, then replaced by each HFX_GPS broadcast;
     * null until one of them supplies a value.
     */
    protected AMapLocation currentLocation;
    /**
     * 地图是否加载完成
     */
    private boolean isMapLoaded = false;
    /**
     * 0-based position in route.getStops(), compared with the loop index in drawBusStop;
     * drawLiveBusStop replaces it only while it is -1.
     */
    protected int currentStopSeq = -1;
    /**
     * 1-based stop position: drawBusStop adds a walking distance to stop upStopSq - 1, and
     * sendGldp queries that stop; 0, the intent default, selects no stop there.
     */
    protected int upStopSq = -1;
    protected int downStopSq = -1;
    /**
     * Created once by showLocationMarker and moved on later fixes.
     */
    protected Marker locationMarker;
    /**
     * Marker whose info window is open; onMapClick hides it and clears this field.
     */
    protected Marker currentMarker;
    /**
     * Set in afterViews; every method that draws or moves the camera needs afterViews to have run
     * first.
     */
    protected AMap aMap;
    /**
     * Created in addCircle together with locationMarker, so it is non-null whenever locationMarker
     * is.
     */
    private Circle mCircle;
    private SensorEventHelper mSensorHelper;
    @BindView(R.id.mapLocation)
    ImageView mapLocation;
    @BindView(R.id.mapZoomIn)
    ImageView mapZoomIn;
    @BindView(R.id.mapZoomOut)
    ImageView mapZoomOut;
    @BindView(R.id.mapTraffic)
    ImageView mapTraffic;

    /**
     * Polling timer; null while paused, rebuilt by getLiveBus.
     */
    private Timer liveBusTimer;

    private Route route;

    /**
     * Live bus markers keyed by bus id; clearBus prunes ids that are no longer reported.
     */
    private ArrayMap<String, Marker> busMarkers = new ArrayMap<>();
    /**
     * Path points appended by drawMap in the order route.getPath returns them.
     */
    private List<LatLng> pathLatlngs = new ArrayList<>();
    /**
     * Stop markers keyed by each stop's getIndex value, not by its list position.
     */
    private SparseArray<Marker> stopMarker = new SparseArray<>();

    /**
     * Only RGRLD_V1 payloads are handled; any other payload type is ignored.
     */
    private BroadcastReceiver receiverGLDP = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable message = intent.getSerializableExtra(Protocols.GLDP.name());
            if (message instanceof RGRLD_V1) {
                hideLoading();
                RGRLD_V1 response = (RGRLD_V1) message;
                drawLiveBusStop(response.getLiveBusInfos());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Registered for the activity's whole life and unregistered in onDestroy, unlike receiver,
        // which is registered in onResume.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGLDP, new IntentFilter(Protocols.GLDP.name()));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_map);
        ButterKnife.bind(this);
        // initParam must run before afterViews, because initView reads the route it loads.
        initParam(savedInstanceState);
        afterViews();
    }

    void initParam(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Saved state wins over the intent, so the route survives recreation; onSaveInstanceState
        // writes the "ROUTE" key.
        if (savedInstanceState != null) {
            route = (Route) savedInstanceState.getSerializable("ROUTE");
        } else {
            route = (Route) intent.getSerializableExtra("route");
        }
        // Both extras default to 0, so currentStopSeq becomes -1 only if the caller passes -1.
        currentStopSeq = intent.getIntExtra("currentStopSeq", 0);
        upStopSq = intent.getIntExtra("upStopSq", 0);
        // On a fresh create currentLocation is still null here, so it takes the session's last
        // fix.
        if (currentLocation == null) {
            currentLocation = Session.currentLocation;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        deactivate();
        // onResume registers the sensor listener again.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }
        // Stopping the timer ends polling while paused; onResume starts a new one through
        // getLiveBus.
        if (liveBusTimer != null) {
            liveBusTimer.cancel();
            liveBusTimer.purge();
            liveBusTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGLDP);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Removes all overlays before the map view itself is destroyed.
        aMap.clear();
        map.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume for the "HFX_GPS" action; only onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("HFX_GPS"));
        map.onResume();
        // Without a session location the camera stays put and no polling starts on this resume.
        if (Session.currentLocation != null) {
            LatLng ll = new LatLng(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude());
            moveMap(ll, 16);
            getLiveBus();
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }

    }

    protected void moveMap(LatLng ll, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, zoom));
    }

    /**
     * The listener is not stored, so this class never pushes positions to the map's own location
     * layer; the user's position is shown by locationMarker instead.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    void afterViews() {
        // map.onCreate has to run before map.getMap is called below.
        map.onCreate(savedInstanceState);
        if (route != null) {
            initView(route);
        }
        // Ensures setUpMap configures the map only once.
        if (aMap == null) {
            aMap = map.getMap();
            setUpMap();
        }
    }

    private void initView(Route route) {
        // The loop repeats the same two calls on each pass; with an empty stop list the body never
        // runs and the name fields keep their layout text.
        for (int i = 0; i < route.getStops().size(); i++) {
            routeNameStart.setText(route.getStops().get(0).getStopName());
            routeNameEnd.setText(route.getStops().get(route.getStops().size() - 1).getStopName());
        }
        title.setText(route.getRouteName());
        String startTime;
        if (!TextUtils.isEmpty(route.getStartTime())) {
            startTime = route.getStartTime();
        } else {
            startTime = "暂无";
        }
        String endTime;
        if (!TextUtils.isEmpty(route.getEndTime())) {
            endTime = route.getEndTime();
        } else {
            endTime = "暂无";
        }
        String price;
        // The price counts as missing when it is empty, the literal "null" or "0".
        if (TextUtils.isEmpty(route.getPrice()) || "null".equals(route.getPrice()) || "0".equals(route.getPrice())) {
            price = "暂无";
        } else {
            price = route.getPrice();
        }
        // For example, start "06:00", end "22:00" and price "2" give "首 06:00 末 22:00 ·票价 2".
        routeTimePrice.setText("首 " + startTime + " 末 " + endTime + " ·票价 " + price);

    }

    void setUpMap() {

        // The offline map folder is set before the location and UI settings that follow.
        MapsInitializer.sdcardDir = CommonUtils.getBeltezoOfflineMapFolder();
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(true);

        // These four registrations route marker clicks, info windows, map clicks and the load
        // event to this activity.
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLoadedListener(this);

        // The first camera position is the current city's centre at the default zoom; onResume
        // then animates to the user at zoom 16 when a fix exists.
        if (Session.currentCity() != null) {
            CameraPosition cameraPosition = CameraPosition.builder().target(
                    new LatLng(Session.currentCity().latitude,
                            Session.currentCity().longitude)).build();
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
        }
    }

    /**
     * Handles each GPS broadcast; showLocationMarker does nothing until the map has loaded.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AMapLocation location = intent.getParcelableExtra("GPS_LOCATION");
            currentLocation = location;
            showLocationMarker();
        }
    };

    /**
     * Runs 300 ms after onMapLoaded, on the session handler.
     */
    void drawMap() {
        List<com.dalretia.beltezo.protocol.vo.LatLng> pathList = route.getPath();
        // A null path also skips drawing the stops, because this return comes first.
        if (pathList == null) {
            return;
        }
        for (int i = 0; i < pathList.size(); i++) {
            double lat = pathList.get(i).getLatitude();
            double lng = pathList.get(i).getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            pathLatlngs.add(latLng);
        }
        //画公交路线
        if (pathLatlngs.size() > 0) {
            drawPath(pathLatlngs);
        }

        //画公交站点
        if (route.getStops().size() > 0) {
            List<Stop> routeStops = route.getStops();
            //调用添加公交站点标记方法
            drawBusStop(routeStops);
        }

    }

    public void drawPath(List<LatLng> pathPoints) {
        // The polyline uses colorPrimary.
        int color = getResources().getColor(R.color.colorPrimary);
        PolylineOptions po = new PolylineOptions();
        // Each pass adds the pair (i, i+1), so interior points go in twice: A, B, C becomes A, B,
        // B, C, all in one polyline. With a single point the loop never runs.
        for (int i = 0; i < pathPoints.size() - 1; i++) {
            po.add(pathPoints.get(i), pathPoints.get(i + 1)).color(color).width(LINE_WIDHT);
        }
        aMap.addPolyline(po);

    }

    public void drawBusStop(List<Stop> routeStops) {
        // One options object serves every stop; position, icon and title are set on each pass
        // before addMarker.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        for (int i = 0; i < routeStops.size(); i++) {
            Stop model = routeStops.get(i);
            LatLng ll = new LatLng(model.getLatitude(), model.getLongitude());
            markerOption.position(ll);
            // The icon is ic_station with the stop's getIndex number drawn on it by getBitMap.
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                    getBitMap(String.valueOf(routeStops.get(i).getIndex()), R.drawable.ic_station
                    )));
            String title = model.getStopName();
            // The "站" suffix is appended only when the name does not already end with it.
            if (title.endsWith("站")) {
                title = model.getStopName();
            } else {
                title = model.getStopName() + "站";
            }
            // upStopSq is 1-based while i is 0-based, hence the - 1; the walking distance is added
            // only when the session has a location.
            if (i == upStopSq - 1 && Session.currentLocation != null) {
                String distance = AndroidUtil.getFriendDistance(AMapUtil.getDistanceByLatLng(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude(), model.getLatitude(), model.getLongitude()));
                title = getString(R.string.map_from_stop_walk_distance, title, distance);
            }
            markerOption.title(title);
            Marker m = aMap.addMarker(markerOption);
            // The "busStop" tag makes getInfoWindow build the walking info window for this marker.
            m.setObject("busStop");
            stopMarker.put(routeStops.get(i).getIndex(), m);
            // With the default currentStopSeq of 0, the first stop's window opens and the camera
            // centres on it.
            if (i == currentStopSeq) {
                showCurrentMarkerInfoWindow(m, true);
            }
        }
    }

    /**
     * Draws one marker per bus that has both coordinates. Markers are keyed by bus id in
     * busMarkers, and the same id is the marker title, which clearBus relies on to match buses.
     * Without a currentLocation the buses are drawn and none is measured.
     */
    public void drawLiveBusStop(List<LiveBusInfo> liveBusInfos) {
        // Stale markers are pruned only when some bus markers already exist.
        if (busMarkers.size() > 0) {
            clearBus(liveBusInfos);
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        float[] result = new float[3];
        // Large start value, so the first located bus always becomes the nearest when a fix
        // exists.
        double diatance = 99999999;
        int index = 0;
        for (int i = 0; i < liveBusInfos.size(); i++) {
            LiveBusInfo liveBus = liveBusInfos.get(i);
            if (liveBus.getLatitude() != null && liveBus.getLongitude() != null) {
                if (busMarkers.get(liveBus.getBusId()) != null) {
                    Marker m = busMarkers.get(liveBus.getBusId());
                    LatLng ll = new LatLng(liveBus.getLatitude(), liveBus.getLongitude());
                    // Updated markers get z-index 999999 and new ones 9999999; both sit above the
                    // location marker's 999.
                    m.setZIndex(999999);
                    m.setSnippet(liveBus.getLastStopName());
                    // The marker is rotated only when the bus moved. result[1] is the initial
                    // bearing from the old position to the new one, so a bearing of 90 gives an
                    // angle of 270.
                    if (m.getPosition().latitude != liveBus.getLatitude() || m.getPosition().longitude != liveBus.getLongitude()) {
                        Location.distanceBetween(m.getPosition().latitude, m.getPosition().longitude, liveBus.getLatitude(), liveBus.getLongitude(), result);
                        System.out.println(m.getPosition().latitude + "--" + liveBus.getLatitude() + ":::" + result[1] + "===" + result[2]);
                        m.setRotateAngle(360 - result[1]);
                    }
                    // The position is always reset, even when unchanged.
                    m.setPosition(ll);

                } else {
                    LatLng ll = new LatLng(liveBus.getLatitude(), liveBus.getLongitude());
                    markerOption.position(ll);
                    markerOption.anchor(0.5f, 0.5f);
                    // The bus icon is decoded again for each new bus.
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_bus_position)));
                    markerOption.title(liveBus.getBusId());
                    markerOption.snippet(liveBus.getLastStopName());
                    markerOption.zIndex(9999999);
                    Marker m = aMap.addMarker(markerOption);
                    // The "busBus" tag selects the bus info window in getInfoWindow.
                    m.setObject("busBus");
                    busMarkers.put(liveBus.getBusId(), m);
                }
                // This call overwrites result, so result[0] is the distance in metres from this
                // bus to the user. The closest located bus wins and its position in liveBusInfos
                // goes to index. Buses without coordinates never compete; without a fix none does.
                if (currentLocation != null) {
                    Location.distanceBetween(liveBus.getLatitude(), liveBus.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), result);
                    if (diatance > result[0]) {
                        diatance = result[0];
                        index = i;
                    }
                }
            }
        }

        // Runs only while currentStopSeq is still -1, which after initParam means the caller
        // passed -1, since the intent default is 0. It frames the nearest bus and the user with
        // 200 px padding, then stores index so this framing happens once. It waits for a fix.
        if (currentStopSeq == -1 && currentLocation != null) {
            List<LatLng> points = new ArrayList<>();
            points.add(new LatLng(liveBusInfos.get(index).getLatitude(), liveBusInfos.get(index).getLongitude()));
            points.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            fitMap(points, true, 200);
            currentStopSeq = index;
        }
    }

    private void clearBus(List<LiveBusInfo> liveBusInfos) {
        // Empty or null replies only advance times. Since non-empty replies do not reset it, the
        // counter runs 0 to 6 across calls, and on the call that finds 6 every bus marker is
        // removed and times ends at 1. The first removal therefore happens on the seventh empty
        // reply.
        if (liveBusInfos == null || liveBusInfos.size() == 0) {
            if (times == 6) {
                if (busMarkers.size() > 0) {
                    for (Marker m : busMarkers.values()) {
                        m.remove();
                    }
                }
                busMarkers.clear();
                times = 0;
            }
            times++;
            return;
        }
        boolean live;
        // iterate over a copy, markers are removed from busMarkers inside the loop
        for (Marker m : new ArrayList<>(busMarkers.values())) {
            live = false;
            for (LiveBusInfo liveBusInfo : liveBusInfos) {
                if (m != null && liveBusInfo != null) {
                    // A marker stays only if some reported bus id equals its title, which
                    // drawLiveBusStop set to the bus id.
                    if (TextUtils.equals(liveBusInfo.getBusId(), m.getTitle())) {
                        live = true;
                        break;
                    }
                }
            }
            if (!live) {
                if (m != null)
                    busMarkers.remove(m.getTitle());
                // Markers that are no longer reported leave both the map and busMarkers.
                if (m != null)
                    m.destroy();
            }
        }
    }

    /**
     * Count of empty replies, read and reset only by clearBus.
     */
    int times = 0;

    @Override
    public void onMapLoaded() {
        // Lets showLocationMarker start drawing.
        isMapLoaded = true;
        if (route != null) {
            // The path and stops are drawn only when a route was loaded, 300 ms after the load
            // event.
            Session.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //初始化站点覆盖物，线路图
                    drawMap();
                }
            }, 300);
        }
    }

    private void getLiveBus() {
        if (liveBusTimer != null) {
            liveBusTimer.cancel();
            liveBusTimer.purge();
            liveBusTimer = null;
        }
        // A daemon timer that sends the first request at once and then every 10000 ms; sendGldp
        // runs on the timer's thread.
        liveBusTimer = new Timer(true);
        liveBusTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                sendGldp();
            }

        }, 0, 10000);
    }

    private void sendGldp() {
        if (route != null) {
            // Any exception, for example from a null current city or an empty stop list, ends the
            // attempt without sending.
            try {
                GLDP_V1 gldp = new GLDP_V1();
                gldp.setCityCode(Session.currentCity().getCityCode());
                gldp.setRouteId(route.getRouteId());
                // The user's stop (upStopSq is 1-based), or the last stop when none was passed.
                int seq = upStopSq - 1;
                if (seq < 0) {
                    seq = route.getStops().size() - 1;
                }
                // The request carries the stop's own index value and id, not its list position.
                gldp.setStopSequence(route.getStops().get(seq).getIndex());
                gldp.setStopId(route.getStops().get(seq).getStopId());
                MessageSender.getInstance().getRouteMessageSender().sendGldp(this, gldp);
            } catch (Exception e) {
            }
        }
    }

    Bitmap getBitMap(String text, int drawable) {
        TextPaint textPaint = new TextPaint();
        // The decoded resource is copied into a mutable ARGB_8888 bitmap, because a Canvas can
        // only draw into a mutable one.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(getTextSize());
        Rect targetRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), targetRect);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The vertical centre is taken from the bitmap width. With width 60, top -28 and bottom 8:
        // (60 - 8 - 28) / 2 = 12, and 12 + 28 gives a baseline of 40.
        int baseline = (bitmap.getWidth() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // x is half the bitmap width minus half the text width, both in integer division.
        canvas.drawText(text, bitmap.getWidth() / 2 - targetRect.width() / 2, baseline, textPaint);

        return bitmap;
    }

    int getTextSize() {
        // Integer division: 480 dpi gives 3 and a size of 30, 240 dpi truncates to 1 and gives 10,
        // and anything below 160 gives 0.
        int densiDpi = Session.densityDpi / 160;
        int size = densiDpi * 10;
        return size;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The route is saved under the same key that initParam reads back.
        outState.putSerializable("ROUTE", route);
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);

    }

    @Override
    public void onMapClick(LatLng arg0) {
        // Tapping empty map closes any open info window.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
            currentMarker = null;
        }
    }

    /**
     * Returns the same custom view as getInfoWindow, so both adapter paths show it.
     */
    public View getInfoContents(Marker marker) {
        return getInfoWindow(marker);
    }

    public View getInfoWindow(final Marker marker) {
        LinearLayout layout;
        // The view is chosen by the marker's tag: bus, stop, or a generic window for everything
        // else, such as the location marker.
        if ("busBus".equals(marker.getObject().toString())) {
            MapBusInfoWindowView view = new MapBusInfoWindowView(this);
            layout = view;
            String title = marker.getTitle();
            SpannableString carNum = new SpannableString(getString(R.string.car_num) + title);
            // Characters 0 to 5 are gray and the rest blue, so the split falls at the end of the
            // label only when the car_num string is five characters long.
            carNum.setSpan(new TextAppearanceSpan(this,
                    R.style.bus_info_window_gray), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            carNum.setSpan(new TextAppearanceSpan(this,
                            R.style.bus_info_window_blue), 5,
                    carNum.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setTitle(carNum);

            String snippet = marker.getSnippet();
            SpannableString beforeStop = new SpannableString(getString(R.string.before_station_pass_by) + snippet);
            // The same split at six characters for the before_station_pass_by label.
            beforeStop.setSpan(new TextAppearanceSpan(this,
                R.style.bus_info_window_gray), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beforeStop.setSpan(new TextAppearanceSpan(this,
                            R.style.bus_info_window_blue), 6,
                    beforeStop.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setSinppet(beforeStop);
        } else {
            if (marker.getObject() != null && "busStop".equals(marker.getObject().toString())) {
                MapWalkInfoWindowView view = new MapWalkInfoWindowView(this);
                layout = view;
                String title = marker.getTitle();
                SpannableString carNum = new SpannableString(title);
                carNum.setSpan(new TextAppearanceSpan(this,
                                R.style.bus_info_stop_name), 0,
                        carNum.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setTitle(carNum);

                String snippet = marker.getSnippet();
                // drawBusStop sets no snippet on stop markers, so for them the plain branch below
                // runs.
                if (!TextUtils.isEmpty(snippet)) {
                    SpannableString beforeStop = new SpannableString(getString(R.string.after_car_ditance_from_this_station) + snippet);
                    // The same split at seven characters for the
                    // after_car_ditance_from_this_station label.
                    beforeStop.setSpan(new TextAppearanceSpan(this,
                            R.style.bus_info_window_gray), 0, 7,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    beforeStop.setSpan(new TextAppearanceSpan(this,
                            R.style.bus_info_window_blue), 7,
                            beforeStop.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.setSinppet(beforeStop);
                } else {
                    view.setSinppet(snippet);
                }
                // The walk button hands the tapped stop marker to walkNaviOnClick.
                view.setOnWalkNaviClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walkNaviOnClick(marker);
                    }
                });
            } else {
                MapInfoWindowView mapInfoWindowView = new MapInfoWindowView(this);
                // The generic window shows only the title, for example the now_location title of
                // the position marker.
                mapInfoWindowView.setTitle(marker.getTitle());
                mapInfoWindowView.setSinppet(null);
                layout = mapInfoWindowView;
            }
        }

        return layout;
    }

    void walkNaviOnClick(Marker marker) {
        if (currentLocation == null) {
            PBToast.showShortToast(this, getString(R.string.get_location_failed));
        } else {
            LatLng mLatLng = marker.getPosition();
            float distance = AMapUtil.getDistanceByLatLng(currentLocation.getLatitude(), currentLocation.getLongitude(), mLatLng.latitude, mLatLng.longitude);
            // Stops more than 3000 metres away are refused; a stop 2500 m away opens
            // WalkNaviActivity with "start" and "end" NaviLatLng extras.
            if (distance > 3000) {
                PBToast.showShortToast(this, getString(R.string.so_far_cant_nanigation));
            } else {
                NaviLatLng start = new NaviLatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                NaviLatLng end = new NaviLatLng(mLatLng.latitude, mLatLng.longitude);
                IntentBuilder.newBuilder(this, WalkNaviActivity.class).extra("start", start).extra("end", end).start();
            }
        }
    }

    public RoutePathQuery walkPathQuery;

    public void showWalkPath(LatLng startLatLng, LatLng endLatLng) {
        // One query object is created lazily and reused; the previous walking path is removed
        // before each new query.
        if (walkPathQuery == null) {
            walkPathQuery = new RoutePathQuery(this, aMap);
        }
        walkPathQuery.removeFromMap();
        walkPathQuery.queryRoutePath(AMapUtil.convertToLatLonPoint(startLatLng), AMapUtil.convertToLatLonPoint(endLatLng), 0);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showCurrentMarkerInfoWindow(marker, true);
        // Returning true consumes the click, so only this class's own window and camera handling
        // runs.
        return true;
    }

    protected void showCurrentMarkerInfoWindow(Marker m, boolean moveToCenter) {
        currentMarker = m;
        try {
            currentMarker.showInfoWindow();
            if(moveToCenter) {
                float zoom = aMap.getCameraPosition().zoom;
                // Zoom has a floor of 14: zoom 11 animates to 14, and 17 stays 17.
                if (zoom < 14) {
                    zoom = 14;
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), zoom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showLocationMarker() {

        // Does nothing until both a fix exists and the map has loaded.
        if (currentLocation == null || !isMapLoaded) {
            return;
        }
        LatLng latlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        if (locationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f).title(getString(R.string.now_location));
            option.zIndex(999);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked);
            BitmapDescriptor des = BitmapDescriptorFactory
                    .fromBitmap(bMap);
            option.icon(des);
            locationMarker = aMap.addMarker(option);
            locationMarker.setToTop();
            locationMarker.setObject("location");
            // Hands the marker to the sensor helper; the getter also registers the helper's
            // listener.
            getmSensorHelper().setCurrentMarker(locationMarker);
            // The circle's radius is the fix accuracy in metres.
            this.addCircle(latlng, currentLocation.getAccuracy());
        } else {
            locationMarker.setObject("location");
            locationMarker.setToTop();
            locationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            // mCircle exists here because it was created alongside locationMarker.
            mCircle.setCenter(latlng);
            mCircle.setRadius(currentLocation.getAccuracy());


        }

    }

    /**
     * Creates the helper on first use and registers its listener on every call.
     */
    SensorEventHelper getmSensorHelper() {
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        return mSensorHelper;
    }

    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The defaults are no animation and 150 px padding.
     */
    protected void fitMap(List<LatLng> points) {
        fitMap(points, false);
    }

    protected void fitMap(List<LatLng> points, boolean animation) {
        fitMap(points, animation, 150);
    }


    protected void fitMap(List<LatLng> points, boolean animation, int padding) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A null or empty list returns before any bounds are built.
        if (points == null || points.size() <= 0) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        LatLngBounds bounds = builder.build();
        if (animation) {
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(bounds, padding));
        } else {
            aMap.moveCamera(CameraUpdateFactory
                    .newLatLngBounds(bounds, padding));
        }
    }

    @OnClick({R.id.back_home_btn, R.id.refresh_button, R.id.mapTraffic, R.id.mapLocation, R.id.mapZoomIn, R.id.mapZoomOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home_btn:
                finish();
                break;
            case R.id.refresh_button:
                showLoading(getString(R.string.refreshing), true);
                sendGldp();
                break;
            case R.id.mapTraffic:
                ImageView imgView = (ImageView) view;
                // The traffic state is kept in the button's tag, "on" or "off", not read back from
                // the map.
                if (TextUtils.equals("on",imgView.getTag().toString())){
                    aMap.setTrafficEnabled(false);
                    imgView.setTag("off");
                }else {
                    aMap.setTrafficEnabled(true);
                    imgView.setTag("on");
                }
                break;
            case R.id.mapLocation:
                // Requires both coordinates to be positive, so a fix at 0 or in the southern or
                // western hemisphere does not move the camera.
                if (currentLocation != null && currentLocation.getLatitude() > 0 && currentLocation.getLongitude() > 0) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 16f));
                }
                break;
            case R.id.mapZoomIn:
                // Zooms in or out by one level around the current camera target.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom + 1));
                break;
            case R.id.mapZoomOut:
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom - 1));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.qr_pay)
    public void onClick() {
        // Logged-in users go to QR payment, everyone else to the login screen.
        if (BusSharePre.isLogon()) {
            Intent chargeIntent = new Intent(RouteMapActivity.this, QRPayActivity.class);
            startActivity(chargeIntent);
        } else {
            Intent signInIntent = new Intent(RouteMapActivity.this, LoginActivity.class);
            startActivity(signInIntent);
        }
    }
}
