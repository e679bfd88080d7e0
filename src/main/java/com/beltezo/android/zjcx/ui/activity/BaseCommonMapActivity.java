/*
 * Provides a base map screen on AMap that tracks the device location, draws it as a marker with an
 * accuracy circle, and builds info windows for markers. A location client started in onCreate, or
 * rebuilt in onResume, feeds onLocationChanged, which stores currentLocation and calls
 * showLocationMarker; that draws only after onMapLoaded has set isMapLoaded, so whichever arrives
 * second draws the marker. aMap is used but not assigned here, so a subclass must set it and then
 * call setUpMap to register this class as location source, info window adapter and click listener.
 * Helpers add markers, fit or move the camera, draw polylines, query walking routes within a
 * distance limit and slide markers smoothly.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.brinevik.android.amap.MapBusInfoWindowView;
import com.brinevik.android.amap.RoutePathQuery;
import com.brinevik.android.amap.infowindow.MapWalkInfoWindowView;
import com.brinevik.android.amap.util.AMapUtil;
import com.brinevik.android.amap.util.SensorEventHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图基类
 */
public abstract class BaseCommonMapActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap
        .InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener {

    protected AMap aMap;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Interval in milliseconds passed to the location option.
     */
    protected static final long REQUEST_LIVE_DATA_SEQUENCE = 5000L;


    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    // 定位精度圆颜色
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * A color resource id, not a color; drawPath resolves it through getResources.
     */
    protected static final int LINE_COLOR = R.color.colorPrimary;
    protected static final int LINE_WIDHT = 15;

    protected LocationSource.OnLocationChangedListener mListener;

    @BindView(R.id.map)
    protected MapView map;
    @BindView(R.id.mapZoomIn)
    protected ImageView mapZoomIn;
    @BindView(R.id.mapZoomOut)
    protected ImageView mapZoomOut;
    @BindView(R.id.mapLocation)
    protected ImageView mapLocation;
    @BindView(R.id.mapTraffic)
    protected ImageView mapTraffic;

    /**
     * Created on the first fix after the map loads, then moved on later fixes; its object tag is
     * "location".
     */
    protected Marker locationMarker;
    /**
     * Set only by onMapLoaded; until then showLocationMarker returns early.
     */
    private boolean isMapLoaded = false;

    /**
     * The newest non-null fix; walkNaviOnClick and mapLocation need it and stay inert while it is
     * null.
     */
    protected AMapLocation currentLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSensorHelper = new SensorEventHelper(this);
        // The helper is registered now; onPause's deactivate drops it and onResume only
        // re-registers it when it still exists.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // The location client is built here and rebuilt in onResume after a pause. With a 5000 ms
        // interval it reports a fix about every 5 s.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(REQUEST_LIVE_DATA_SEQUENCE);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求
            mlocationClient.startLocation();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's listener but does not start the client; the client is driven by the
        // lifecycle methods.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        // Called from onPause. It stops and destroys the location client and drops the sensor
        // helper.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    @Override
    public void onMapLoaded() {
        // Draws the location marker now in case a fix arrived before the map finished loading.
        isMapLoaded = true;
        showLocationMarker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so it must be forwarded the bundle.
        map.onSaveInstanceState(outState);
    }

    /**
     * The marker whose info window was opened last; a tap on the map hides it and clears it.
     */
    protected Marker currentMarker;

    @Override
    public void onMapClick(LatLng arg0) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
            currentMarker = null;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Builds the same full view for both callbacks, so getInfoWindow decides the look.
        return getInfoWindow(marker);
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        LinearLayout layout;
        // The marker's object picks the layout: null gives a walk window with a navigation button,
        // "busBus" and "busStop" get styled text, and any other tag, including "location", gets a
        // plain bus window.
        if (marker.getObject() == null) {

            MapWalkInfoWindowView walkInfoWindowView = new MapWalkInfoWindowView(this);
            layout = walkInfoWindowView;

            String title = marker.getTitle();
            walkInfoWindowView.setTitle(title);

            String snippet = marker.getSnippet();
            walkInfoWindowView.setSinppet(snippet);

            walkInfoWindowView.setOnWalkNaviClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walkNaviOnClick(marker);
                }
            });

        } else {
            if ("busBus".equals(marker.getObject().toString())) {
                MapBusInfoWindowView infoWindowView = new MapBusInfoWindowView(this);
                layout = infoWindowView;

                String title = marker.getTitle();
                SpannableString titleString = new SpannableString(getString(R.string.bus_id) + title);
                // Gray covers the first five characters, the bus_id prefix, and blue the rest; for
                // a five-character prefix plus "A12", the gray span is 0 to 5 and the blue one is
                // 5 to 8.
                titleString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_gray), 0, 5, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                titleString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_blue), 5, titleString.length
                        (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoWindowView.setTitle(titleString);

                String snippet = marker.getSnippet();
                SpannableString snippetString = new SpannableString(getString(R.string.last_stop) + snippet);
                // Same split at six characters for the last_stop prefix.
                snippetString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_gray), 0, 6, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                snippetString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_blue), 6, snippetString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoWindowView.setSinppet(snippetString);
            } else if ("busStop".equals(marker.getObject().toString())) {
                MapWalkInfoWindowView walkInfoWindowView = new MapWalkInfoWindowView(this);
                layout = walkInfoWindowView;

                String title = marker.getTitle();
                SpannableString titleString = new SpannableString(title);
                titleString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_stop_name), 0, titleString.length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                walkInfoWindowView.setTitle(titleString);

                String snippet = marker.getSnippet();
                // An empty snippet is shown as it is, with no next-bus prefix or styling.
                if (!TextUtils.isEmpty(snippet)) {
                    SpannableString snippetString = new SpannableString(getString(R.string
                            .next_bus_form_this_site) + snippet);
                    // Here the gray prefix span is seven characters long.
                    snippetString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_gray), 0, 7, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    snippetString.setSpan(new TextAppearanceSpan(this, R.style.bus_info_window_blue), 7, snippetString
                            .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    walkInfoWindowView.setSinppet(snippetString);
                } else {
                    walkInfoWindowView.setSinppet(snippet);
                }

                walkInfoWindowView.setOnWalkNaviClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walkNaviOnClick(marker);
                    }
                });

            } else {
                MapBusInfoWindowView infoWindowView = new MapBusInfoWindowView(this);
                layout = infoWindowView;

                String title = marker.getTitle();
                infoWindowView.setTitle(title);

                String snippet = marker.getSnippet();
                infoWindowView.setSinppet(snippet);
            }
        }

        return layout;
    }

    void walkNaviOnClick(Marker m) {
        // Without a fix there is no start point, so only a toast is shown.
        if (currentLocation == null) {
            PBToast.showShortToast(this, getString(R.string.get_current_location_error));
        } else {
            LatLng markerLatLng = m.getPosition();
            float distance = AMapUtil.getDistanceByLatLng(currentLocation.getLatitude(), currentLocation
                    .getLongitude(), markerLatLng.latitude, markerLatLng.longitude);

            // Routes are drawn only when getDistanceByLatLng returns 3000 or less.
            if (distance > 3000f) {
                PBToast.showShortToast(this, getString(R.string.too_far_can_not_location));
            } else {
                LatLng ll = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                showWalkPath(ll, markerLatLng);

                // 调整地图视野
                moveMap(ll, 16f);

                // The info window is closed so it does not cover the new route.
                m.hideInfoWindow();

                List<LatLng> fitPoints = new ArrayList<>();
                fitPoints.add(ll);
                fitPoints.add(markerLatLng);

                // Afterwards the camera is fitted to both ends, with the default padding of 150
                // and no animation.
                fitMap(fitPoints);
            }
        }
    }

    public RoutePathQuery walkPathQuery;

    public void showWalkPath(LatLng from, LatLng to) {
        // One query object is reused; removeFromMap clears the previous walking route before the
        // new query is drawn.
        if (walkPathQuery == null) {
            walkPathQuery = new RoutePathQuery(this, aMap);
        }

        walkPathQuery.removeFromMap();
        walkPathQuery.queryRoutePath(AMapUtil.convertToLatLonPoint(from), AMapUtil.convertToLatLonPoint(to), 0);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showCurrentMarkerInfoWindow(marker, true);
        // Returning true marks the click as handled, so only the info window and camera move here
        // run.
        return true;
    }

    protected void showCurrentMarkerInfoWindow(Marker m, boolean moveToCenter) {
        currentMarker = m;
        try {
            currentMarker.showInfoWindow();
            if(moveToCenter) {
                // The zoom is kept at 14 or higher: at zoom 11 the camera moves to 14, at 16 it
                // stays at 16.
                float zoom = aMap.getCameraPosition().zoom;
                if(zoom < 14)
                    zoom = 14f;

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), zoom));
            }
        } catch (Exception e) {
            // Errors from showing the window or moving the camera are printed and not rethrown.
            e.printStackTrace();
        }
    }


    // overrides

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        // Stops and destroys the location client, so location updates stop while paused.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        map.onDestroy();
        // The client exists here only if no pause came after the last onResume.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();

        // After a pause the client is rebuilt with the option object made in onCreate.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

        if(mlocationClient != null) {
            // Centers the map on the cached fix at zoom 14 without waiting for a new one.
            AMapLocation lastKnowLocation = mlocationClient.getLastKnownLocation();
            if (lastKnowLocation != null)
                moveMap(new LatLng(lastKnowLocation.getLatitude(), lastKnowLocation
                        .getLongitude()), 14f);
        }

        // Re-registers only if deactivate has not cleared the helper; getmSensorHelper rebuilds it
        // when the location marker is drawn.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }


    protected Marker drawMarker(String title, String snippets, int drawableId, LatLng ll) {

        MarkerOptions markerOption = new MarkerOptions();
        // The anchor is the bottom centre, so the icon's tip sits on the point.
        markerOption.anchor(0.5f, 1.0f);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                drawableId)));

        markerOption.position(ll);

        markerOption.title(title).snippet(snippets);

        return aMap.addMarker(markerOption);
    }

    protected void fitMap(List<LatLng> points) {
        fitMap(points, false);
    }

    protected void fitMap(List<LatLng> points, boolean animation) {
        fitMap(points, animation, 150);
    }

    /**
     * Padding is in pixels; a null or empty list leaves the camera alone, and a single point gives
     * a bounds of that point.
     */
    protected void fitMap(List<LatLng> points, boolean animation, int padding) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (points != null && points.size() > 0) {
            for (int index = 0; index < points.size(); index++) {
                builder.include(points.get(index));
            }

            LatLngBounds bounds = builder.build();

            // padding设置留白的像素
            if (animation) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            } else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }
        }
    }

    protected void moveMap(LatLng ll, float level) {
        // The camera moves with animation to the given point and zoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, level));
    }

    public void drawPath(List<LatLng> pathPoints) {
        int color = getResources().getColor(LINE_COLOR);
        PolylineOptions po = new PolylineOptions();
        // Each consecutive pair is added, so inner points appear twice; with fewer than two points
        // the loop never runs and an empty polyline is added.
        for (int j = 0; j < pathPoints.size() - 1; j++) {
            po.add(pathPoints.get(j), pathPoints.get(j + 1));
            po.color(color).width(LINE_WIDHT);
        }
        aMap.addPolyline(po);
    }

    protected void showLocationMarker() {
        // Both the map and a fix must be ready; onMapLoaded and onLocationChanged each call this,
        // so the later one draws.
        if (currentLocation == null || !isMapLoaded) {
            return;
        }

        LatLng latlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        if (locationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f).title(getString(R.string.current_position));
            option.zIndex(999f);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.navi_map_gps_locked);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);

            locationMarker = aMap.addMarker(option);
            locationMarker.setToTop();

            locationMarker.setObject("location");

            // The marker is handed to the sensor helper, which is rebuilt and registered if
            // deactivate dropped it.
            getmSensorHelper().setCurrentMarker(locationMarker);
            // The circle is made only with the marker, and its radius is the fix accuracy.
            addCircle(latlng, currentLocation.getAccuracy());
        } else {
            locationMarker.setObject("location");
            locationMarker.setToTop();
            locationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

            // mCircle was made in the branch above when the marker was first drawn.
            mCircle.setCenter(latlng);
            mCircle.setRadius(currentLocation.getAccuracy());
        }
    }

    SensorEventHelper getmSensorHelper() {
        // Builds and registers the helper if a pause dropped it; registration also runs on every
        // call.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }

        return mSensorHelper;
    }

    /**
     * 绘制精度圆
     *
     * @param latlng
     * @param radius
     */
    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);

        // Kept so later fixes can move and resize the circle instead of adding new ones.
        mCircle = aMap.addCircle(options);
    }


    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Null fixes are ignored, so the last good fix stays in use.
        if (aLocation != null) {
            this.currentLocation = aLocation;
            showLocationMarker();
        }
    }

    /**
     * Needs aMap to be set; this registers the class as location source, info window adapter and
     * listener for marker, map click and map load events.
     */
    protected void setUpMap() {
        // 离线地图存储目录
        MapsInitializer.sdcardDir = CommonUtils.getBeltezoOfflineMapFolder();


        // 自定义系统定位小蓝点
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // 设置定位的类型为定位模式：定位（AMap.LOCATION_TYPE_LOCATE）、跟随（AMap.LOCATION_TYPE_MAP_FOLLOW）
        // 地图根据面向方向旋转（AMap.LOCATION_TYPE_MAP_ROTATE）
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置地图右下角的放大缩小
        aMap.getUiSettings().setRotateGesturesEnabled(true);// 设置地图可旋转

        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLoadedListener(this);

        //初始化定位到当前城市
        if(Session.currentCity() != null) {
            // Only the target is set, so the other camera values keep the builder's defaults.
            CameraPosition objCameraPosition = CameraPosition.builder()
                    .target(new LatLng(Session.currentCity().latitude, Session.currentCity().longitude)).build();
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(objCameraPosition));
        }
    }

    @OnClick(R.id.mapLocation)
    public void mapLocation() {
        // The camera moves only when both coordinates are positive; a fix at 0 latitude or a west
        // or south coordinate is ignored.
        if(currentLocation != null && currentLocation.getLatitude() > 0f && currentLocation.getLongitude() > 0f)
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude()), 16f));
    }

    @OnClick(R.id.mapZoomIn)
    public void mapZoomIn() {
        // Zooms one level around the current target, keeping the centre.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap
                .getCameraPosition().zoom + 1));
    }

    @OnClick(R.id.mapZoomOut)
    public void mapZoomOut() {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap
                .getCameraPosition().zoom - 1));
    }

    @OnClick(R.id.mapTraffic)
    public void mapTraffic(View v) {
        ImageView imgView = (ImageView)v;
        // The tag holds the state: the view needs a tag before the first click, "on" turns traffic
        // off, and any other tag turns it on.
        if(TextUtils.equals("on", imgView.getTag().toString())) {
            aMap.setTrafficEnabled(false);
            imgView.setTag("off");
            imgView.setImageResource(R.drawable.ic_traffic_off);
        } else {
            aMap.setTrafficEnabled(true);
            imgView.setTag("on");
            imgView.setImageResource(R.drawable.ic_traffic_on);
        }
    }

    public void animateMarker(final Marker marker, final LatLng toPosition, final long duration) {
        // Moves shorter than 20 meters are skipped, so the marker jumps nowhere and no animation
        // is posted.
        if(AMapUtils.calculateLineDistance(marker.getPosition(), toPosition) < 20f) {
            return;
        }
        final long start = SystemClock.uptimeMillis();
        final LatLng startLatLng = marker.getPosition();
        final Interpolator interpolator = new LinearInterpolator();

        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear progress capped at 1: with duration 1000 and 500 ms elapsed, t is 0.5 and
                // the marker sits halfway between start and target.
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));

                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;

                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Repeats about every 50 ms until t reaches 1; a duration of 0 makes t equal 1
                    // at once, so only one step runs.
                    Session.mHandler.postDelayed(this, 50);
                }
            }
        });
    }
}
