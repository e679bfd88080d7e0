/*
 * Keeps a ride-hailing map screen in step with the trip flow on an AMap view. A centre pin and
 * bubble let the user pick a point while the map is free to move. Fixed start and end markers and
 * a pulsing radar show progress once the trip is set, and sliding taxi markers come from repeated
 * batches of nearby vehicles. Camera moves and location fixes send the chosen LatLng, as what 0,
 * to the handler passed in. That handler also gets loading messages with what 6 and 7. The
 * isCanChoosePoint flag decides whether camera stops report a point; changeViewToSelected clears
 * it and setCanChoosePoint restores the picking mode.
 */
package com.beltezo.android.zjcx.netcar.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.base.app.listener.PBLocationListener;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;
import com.beltezo.android.zjcx.netcar.model.Vehicles;
import com.beltezo.android.zjcx.util.LocationUtils;
import com.brinevik.android.amap.util.AMapUtil;
import com.brinevik.android.amap.util.SensorEventHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered on the map in initMap as its info-window adapter, marker-click listener and
 * camera-change listener, so the overridden callbacks below only fire after the constructor has
 * run initMap.
 */
public class NetCarMapView implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {
    private TextureMapView mMapView;
    private AMap aMap;

    private boolean isCanChoosePoint = true;//为true时可以通过移动地图选择出发地点或者目的地点

    /**
     * Colours of the accuracy circle around the user's own position, drawn in addCircle.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    private NetCarMainActivity context;
    /**
     * Starts as whatever Session held when the view was built; showMyLocationMarker and the
     * single-location callback overwrite it later.
     */
    private AMapLocation currentLocation = Session.currentLocation;//当前定位

    private Marker myStartLocationMarker;
    private Marker myEndLocationMarker;
    private Marker myLocationMarker;// 自己位置的Marker
    private Circle mCircle; // 自己位置周围的圆

    private RelativeLayout jp_rl_map;
    private SensorEventHelper mSensorHelper;
    private String name;
    private String set;
    private ImageView iv_center;
    private Drawable center_men;
    private LinearLayout desc_map_mask;
    private View bubble_view;
    private TextView tv_bubble;

    LocationUtils locationUtils;

    /**
     * Radar sweep: the radius grows by gap every duration ms from minRadius until it reaches
     * maxRadius, then drops back. From 80 to 320 in steps of 4 that is 60 steps, about 60 × 130 ms
     * ≈ 8 s per sweep.
     */
    private int minRadius = 80;//最小半径
    private int maxRadius = 320;//最大半径
    private int radius = minRadius;//半径
    private int gap = 4;//半径变换间隔
    private int duration = 130;//每次变换半径图层的间隔时间
    private LatLng centerPoint;
    /**
     * Filled by showRadar and emptied by stopRippleAnim, which removes every circle in it from the
     * map.
     */
    private List<Circle> listCircle = new ArrayList<Circle>();//雷达效果的圆，停止时统一移除
    /**
     * Also acts as a token for the sweep. stopRippleAnim nulls it, and a pending tick quits when
     * the current handler is no longer the one it was started with.
     */
    Handler circleHandler = new Handler();

    /**
     * Sliding taxi markers keyed by vehicleId, built and replaced by makeNearByCarsMarker through
     * setMoveAnimal.
     */
    private Map<String, MoveMarker> markerMap = new ConcurrentHashMap<String, MoveMarker>(16);
    /**
     * Per vehicle, the last one or two reported positions, oldest first; two points are needed
     * before a marker slides.
     */
    private HashMap<String, LinkedList<LatLng>> markerPointListMap = new HashMap<String, LinkedList<LatLng>>();
    private Animation popup;
    /**
     * Vehicle ids of the previous batch, compared with each new batch to spot vehicles that
     * appeared or left.
     */
    private List<String> carids = new ArrayList<>();
    private Handler positionHandler;
    private int footPoint;

    /**
     * Builds the map and overlay views first, because setCurrentLoction and the marker code need
     * aMap, iv_center and bubble_view.
     */
    public NetCarMapView(TextureMapView mv, RelativeLayout jp_rl_map,Handler positionHandler, NetCarMainActivity context) {
        this.mMapView = mv;
        this.context = context;
        this.jp_rl_map = jp_rl_map;
        this.positionHandler = positionHandler;
        initMap();
        setCurrentLoction();
        int[] position = new int[2];
        mv.getLocationInWindow(position);
        // Example: screen 1920, window 1800, map top at 300 gives 120 + 900 − 300 = 720 px. That
        // is the window's vertical centre measured from the map view's top, with the screen–window
        // gap added.
        footPoint = Session.screenHeight - Session.windowHeight+ Session.windowHeight / 2 - position[1];
    }

    private void initMap() {
        initCenterImage();
        // Guarded so the listeners and UI settings are applied only once per instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    private void initCenterImage() {
        iv_center = new ImageView(context);
        // The pin is given the id R.id.bubble so the bubble below can be laid out ABOVE it.
        iv_center.setId(R.id.bubble);
        center_men = context.getResources().getDrawable(R.drawable.net_car_start_location);
        iv_center.setImageDrawable(center_men);
        RelativeLayout.LayoutParams rl_center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_center.addRule(RelativeLayout.CENTER_IN_PARENT);
        jp_rl_map.addView(iv_center, rl_center);

        bubble_view = LayoutInflater.from(context).inflate(R.layout.net_car_bubble, null);
        tv_bubble = (TextView) bubble_view.findViewById(R.id.tv_bubble);
        RelativeLayout.LayoutParams rpBubble = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE. The bubble is centred horizontally and sits directly over the
        // centre pin.
        rpBubble.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
        rpBubble.addRule(RelativeLayout.ABOVE,R.id.bubble);
        jp_rl_map.addView(bubble_view, rpBubble);
    }

    /**
     * With no cached fix it asks for one, and that path only moves the camera and reports the
     * point. With a cached fix it draws the location marker and accuracy circle instead.
     */
    private void setCurrentLoction() {
        if (Session.currentLocation == null) {
            getCurrentLocation();
        } else {
            showMyLocationMarker(Session.currentLocation);
        }
    }

    public void showMyLocationMarker(AMapLocation currentLocation) {
        this.currentLocation = currentLocation;
        LatLng latlng = new LatLng(currentLocation.getLatitude(), currentLocation
                .getLongitude());
        // The first call creates the marker and its accuracy circle and centres the map at zoom
        // 16. Later calls only move the marker and resize mCircle, which the first call must have
        // created.
        if (myLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999f);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.navi_map_gps_locked);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myLocationMarker = aMap.addMarker(option);
            myLocationMarker.setClickable(false);
            myLocationMarker.setToTop();
            myLocationMarker.setObject("location");
            getmSensorHelper().setCurrentMarker(myLocationMarker);
            // The circle's radius is the fix accuracy in metres.
            addCircle(latlng, currentLocation.getAccuracy());
            moveMap(latlng, 16);
        } else {
            myLocationMarker.setObject("location");
            myLocationMarker.setToTop();
            myLocationMarker.setClickable(false);
            myLocationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation
                    .getLongitude()));
            mCircle.setCenter(latlng);
            mCircle.setRadius(currentLocation.getAccuracy());
        }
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

    /**
     * Creates the helper on first use and registers its sensor listener on every call. onDestroy
     * is the only place here that unregisters it.
     */
    SensorEventHelper getmSensorHelper() {
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(context);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        return mSensorHelper;
    }

    /**
     * For the screen's onDestroy: the sensor listener stops with the screen.
     */
    public void onDestroy() {
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }
    }

    /**
     * Sends "show loading" (what 6), then requests a single fix. On a non-null fix it hides
     * loading (what 7), animates to the fix and reports it as what 0. That report goes out 500 ms
     * later on Session.appHandler plus a 500 ms message delay, about 1 s after the fix. A null fix
     * leaves the loading message up.
     */
    public void getCurrentLocation() {
        showLoading("定位中");
        if (this.locationUtils == null) {
            this.locationUtils = LocationUtils.getInstance(this.context);
        }
        this.locationUtils.requestSingleLocation("Carpool", new PBLocationListener() {
            @Override
            public void onLocationChange(AMapLocation aMapLocation) {

                if (aMapLocation != null) {
                    hideLoading();
                    // Only the field is updated; neither Session.currentLocation nor the location
                    // marker is touched here.
                    currentLocation = aMapLocation;
                    moveMap(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 16);
                    Session.appHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = latLng;
                            positionHandler.sendMessageDelayed(msg, 500);
                        }
                    },500);

                }

            }
        });
    }

    /**
     * Ends point picking and shows the chosen trip. The radar, centre pin and bubble go away, and
     * both start and end markers are drawn. The camera is then fitted to both points with 40 px
     * extra bottom padding. That fit replaces the zoom-16 move that drawStartPointMarker starts.
     */
    public void changeViewToSelected() {
        isCanChoosePoint = false;
        stopRippleAnim();
        iv_center.setVisibility(View.GONE);
        drawStartPointMarker(false);
        drawEndPointMarker();
        bubble_view.setVisibility(View.GONE);
        List<LatLng> startend = new ArrayList<>();
        startend.add(new LatLng(context.getStartLat(), context.getStartLang()));
        startend.add(new LatLng(context.getEndLat(), context.getEndLng()));
        fitMapWithMarkers(startend, 40);
    }

    public void showBubble(boolean visibility) {
        if (visibility) {
            bubble_view.setVisibility(View.VISIBLE);
        } else {
            bubble_view.setVisibility(View.GONE);
        }
    }

    //向上移动地图，使得两个点都可以显示
    private void fitMapWithMarkers(List<LatLng> latLngs, int y) {
        // The callback does nothing; it exists because fitMap passes it to animateCamera.
        fitMap(latLngs, y, new AMap.CancelableCallback() {

            @Override
            public void onFinish() {
            }


            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 移动地图，使其中的所有点可以显示出来
     *
     */
    void fitMap(List<LatLng> points, int y, AMap.CancelableCallback callback) {
        // Two or more points are framed with 200 px padding on each side plus y extra at the
        // bottom; for example, y = 40 gives 240 px. A single point is centred at zoom 16 without
        // the callback. A null or empty list leaves the camera as it is.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (points != null && points.size() > 1) {
            for (int i = 0; i < points.size(); i++) {
                builder.include(points.get(i));
            }
            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 200, 200, 200, 200 + y),
                    callback);
        } else if (points != null && points.size() == 1) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 16));
        }
    }

    /**
     * 绘制起点
     */
    private void drawStartPointMarker(boolean isCalling) {
        LatLng latlng = new LatLng(context.getStartLat(),
                context.getStartLang());
        // An existing start marker keeps its old position; only its info window is toggled.
        // isCalling true shows the "finding a car" window built by getNewInfoWindow.
        if (myStartLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999f);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.net_car_start_location_point);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myStartLocationMarker = aMap.addMarker(option);
            myStartLocationMarker.setClickable(false);
            myStartLocationMarker.setToTop();
            myStartLocationMarker.setObject("startlocation");
            if (isCalling) {
                myStartLocationMarker.showInfoWindow();
            } else {
                myStartLocationMarker.hideInfoWindow();
            }
        } else {
            if (isCalling) {
                myStartLocationMarker.showInfoWindow();
            } else {
                myStartLocationMarker.hideInfoWindow();
            }
        }
        // Always recentres on the start point, even when the caller then moves the camera again.
        moveMap(latlng, 16);
    }

    /**
     * 绘制终点
     */
    private void drawEndPointMarker() {
        LatLng latlng = new LatLng(context.getEndLat(),
                context.getEndLng());
        // Unlike the start marker, an existing end marker is moved to the current end coordinates.
        if (myEndLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999f);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.net_car_end_location_point);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myEndLocationMarker = aMap.addMarker(option);
            myEndLocationMarker.setClickable(false);
            myEndLocationMarker.setToTop();
            myEndLocationMarker.setObject("endlocation");
        } else {
            myEndLocationMarker.setObject("endlocation");
            myEndLocationMarker.setToTop();
            myEndLocationMarker.setClickable(false);
            myEndLocationMarker.setPosition(latlng);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return getNewInfoWindow(marker);
    }

    /**
     * Only the marker tagged "startlocation" gets a window, using type 3 so the text shows as
     * given. Every other marker gets null, including the location and end markers.
     */
    public View getNewInfoWindow(Marker marker) {
        NetCarRoutingInfoWindow infoWindow = null;
        if (marker.getObject() != null && TextUtils.equals("startlocation", marker.getObject().toString())) {
            infoWindow = new NetCarRoutingInfoWindow(context);
            infoWindow.setTextColor(R.color.text_second_color);
            infoWindow.setData(3, "正在为您找车 ", "");
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getNewInfoWindow(marker);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Clears any running sweep first, then adds three concentric circles at radius, radius−50 and
     * radius−100, with the inner ones more opaque. A tick every duration ms enlarges all three
     * together. radius is a field, so a new sweep continues from where the last one stopped.
     */
    private void showRadar(final LatLng latlng) {
        if (latlng != null) {
            stopRippleAnim();
            final Circle circle = aMap.addCircle(new CircleOptions().center(latlng)
                    .radius(radius).strokeColor(Color.argb(100, 206, 228, 245))
                    .fillColor(Color.argb(100, 206, 228, 245)).strokeWidth(1));
            final Circle circle1 = aMap.addCircle(new CircleOptions().center(latlng)
                    .radius(radius - 50).strokeColor(Color.argb(100, 206, 228, 245))
                    .fillColor(Color.argb(150, 206, 228, 245)).strokeWidth(1));
            final Circle circle2 = aMap.addCircle(new CircleOptions().center(latlng)
                    .radius(radius - 100).strokeColor(Color.argb(100, 206, 228, 245))
                    .fillColor(Color.argb(200, 206, 228, 245)).strokeWidth(1));
            listCircle.add(circle);
            listCircle.add(circle1);
            listCircle.add(circle2);
            if (circleHandler == null) {
                circleHandler = new Handler();
            }
            // The captured handler lets an old tick see that stopRippleAnim or a newer showRadar
            // has replaced circleHandler, and stop rescheduling itself.
            final Handler handler = circleHandler;
            circleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (circleHandler != handler) {
                        return;
                    }
                    if (radius < maxRadius) {
                        radius += gap;
                    } else {
                        radius = minRadius;
                    }
                    circle.setRadius(radius);
                    circle1.setRadius(radius - 50);
                    circle2.setRadius(radius - 100);
                    mMapView.invalidate();
                    if (circleHandler != null) {    //外部可能会释放这个进行界面重绘了
                        circleHandler.postDelayed(this, duration);
                    }
                }
            }, duration);
        }
    }

    /**
     * 停止雷达扫描效果
     */
    private void stopRippleAnim() {
        // Nulling the handler is what ends the sweep. Queued ticks are not removed, but they
        // return on their identity check.
        circleHandler = null;
        for (Circle circle : listCircle) {
            circle.remove();
        }
        listCircle.clear();

    }

    /**
     * Called with each batch of nearby vehicles. It first sets the bubble text, then pushes each
     * position into that vehicle's two-point history. For example, [A] plus B gives [A,B], and
     * [A,B] plus C gives [B,C]. An empty batch removes every taxi marker and all history.
     */
    public void makeNearByCarsMarker(List<Vehicles> vehicles) {
        if (vehicles.size() == 0) {
            tv_bubble.setText("周围暂无车可用，请稍等");
        } else {
            tv_bubble.setText("在这里上车");
        }
        for (Vehicles v : vehicles) {
            LinkedList<LatLng> pointsDatas = markerPointListMap.get(v.vehicleId);
            if (pointsDatas != null) {
                if (pointsDatas.size() >= 2) {
                    pointsDatas.removeFirst();
                }
                pointsDatas.addLast(new LatLng(v.vehicleLat, v.vehicleLng));
                markerPointListMap.put(v.vehicleId, pointsDatas);
            } else {
                LinkedList<LatLng> pointList = new LinkedList<>();
                pointList.add(new LatLng(v.vehicleLat, v.vehicleLng));
                markerPointListMap.put(v.vehicleId, pointList);
            }
        }
        if (vehicles.size() == 0) {
            clearMakerAndData();
        } else {
            // Both branches hand the vehicle's history to setMoveAnimal. One point adds a new
            // marker; two points that are more than 10 m apart slide the existing one.
            for (Vehicles v : vehicles) {
                if (markerMap.get(v.vehicleId) != null) {
                    setMoveAnimal(v, markerPointListMap.get(v.vehicleId));
                } else {
                    setMoveAnimal(v, markerPointListMap.get(v.vehicleId));
                }
                // A vehicle missing from the previous batch has the marker just added for it
                // destroyed and its history dropped. It is redrawn from a fresh one-point history
                // the next time it arrives, so a taxi stays on the map only once it appears in two
                // batches in a row.
                if (!carids.contains(v.vehicleId)) {
                    if (markerMap.get(v.vehicleId) != null) {
                        MoveMarker marker = markerMap.get(v.vehicleId);
                        if (marker != null) {
                            marker.destroy();
                            markerPointListMap.remove(v.vehicleId);
                            markerMap.remove(v.vehicleId);
                        }
                    }
                }
            }
            List<String> newIds = new ArrayList<>();
            for (Vehicles v : vehicles) {
                newIds.add(v.vehicleId);
            }
            // Vehicles in the previous batch but not in this one lose their marker and history.
            for (String id : carids) {
                if (!newIds.contains(id)) {
                    MoveMarker marker = markerMap.remove(id);
                    if (marker != null) {
                        marker.destroy();
                    }
                    markerPointListMap.remove(id);
                }
            }

        }
        // carids is rebuilt last so that the next batch compares against this one.
        carids.clear();
        for (Vehicles v : vehicles) {
            carids.add(v.vehicleId);
        }
    }


    /**
     * Destroys every sliding marker and resets all three collections, so the next batch starts
     * each vehicle again from a one-point history.
     */
    public void clearMakerAndData() {
        if (markerMap.values() != null) {
            for (MoveMarker marker : markerMap.values()) {
                marker.destroy();
            }
        }

        markerPointListMap.clear();
        markerMap.clear();
        carids.clear();
    }

    /**
     * A one-point history adds a plain taxi marker anchored at its bottom-right corner. A
     * two-point history slides the stored marker only when removeTenMi reports more than 10 m of
     * movement. Any other case just logs.
     */
    private void setMoveAnimal(Vehicles v, List<LatLng> points) {
        if (points.size() == 1) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(1.0f, 1.0f);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.net_car_taxi)));
            markerOption.position(points.get(0));

            Marker marker = aMap.addMarker(markerOption);
            MoveMarker moveMarker = new MoveMarker(aMap, marker);
            markerMap.put(v.vehicleId, moveMarker);
        } else if (points.size() == 2 && removeTenMi(points)) {
            MoveMarker moveMarker = markerMap.get(v.vehicleId);
            moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.net_car_taxi));

            // The first recorded position is the start point; the index from
            // calShortestDistancePoint is overwritten with it, and the slide runs from that index
            // to the end of the list.
            LatLng drivePoint = points.get(0);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
            points.set(pair.first, drivePoint);
            List<LatLng> subList = points.subList(pair.first, points.size());

            //设置当前节点的坐标及其heading角度
            moveMarker.setPoints(subList);
            //设置滑动的总时间
            moveMarker.setTotalDuration(5);
            //开始滑动。
            moveMarker.startSmoothMove();
        }
        Log.d("RouteMapActivity", "车移动");
    }

    /**
     * True when the two points are more than 10 m apart. The distance is cut to an int first, so
     * 10.9 m counts as 10 and returns false.
     */
    private boolean removeTenMi(List<LatLng> points) {
        LatLng latLngOne = points.get(0);
        LatLng latLngTwo = points.get(1);
        int distance = (int) AMapUtil.getDistanceByLatLng(latLngOne.latitude, latLngOne.longitude, latLngTwo.latitude, latLngTwo.longitude);
        if (distance > 10) {
            return true;
        }

        return false;
    }

    private Marker drawMarker(LatLng position, float bearing) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 1.0f);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.net_car_taxi)));
        markerOption.position(position);
        Marker marker = aMap.addMarker(markerOption);
        return marker;
    }

    /**
     * Shows the start marker with its "finding a car" window and starts the radar there. It then
     * recentres at zoom 16 on the same point.
     */
    public void showSearchingCarView() {
        drawStartPointMarker(true);
        LatLng latlng = new LatLng(context.getStartLat(),context.getStartLang());
        showRadar(latlng);
        moveMap(new LatLng(context.getStartLat(), context.getStartLang()), 16);
    }

    public void moveMap(LatLng ll, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, zoom));
    }


    /************************************************/
    /**
     * 地图选点开始
     ************************************************/
    public boolean isCanChoosePoint() {
        return isCanChoosePoint;
    }

    /**
     * Whatever value is passed, it stops the radar, removes the start and end markers and asks for
     * a new location fix. It then shows the centre pin again.
     */
    public void setCanChoosePoint(boolean isCanChoosePoint) {
        this.isCanChoosePoint = isCanChoosePoint;
        stopRippleAnim();
        clearMarker();
        getCurrentLocation();
        iv_center.setVisibility(View.VISIBLE);
    }

    public void clearMarker() {
        if (myStartLocationMarker != null) {
            myStartLocationMarker.remove();
            myStartLocationMarker = null;
        }
        if (myEndLocationMarker != null) {
            myEndLocationMarker.remove();
            myEndLocationMarker = null;
        }
    }

    /**
     * Only empties the map; the MoveMarker objects are not destroyed, and the point histories and
     * carids are kept.
     */
    public void clearCarMarker() {
        if (markerMap != null) {
            markerMap.clear();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the bubble while the camera is moving; onCameraChangeFinish decides whether it
        // comes back.
        bubble_view.setVisibility(View.GONE);

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (!isCanChoosePoint) {
            bubble_view.setVisibility(View.GONE);
            return;
        }
        LatLng target = cameraPosition.target;
        bubble_view.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = target;
        positionHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Message codes 6 (text in obj) and 7 are shared with positionHandler's owner, which carries
     * out the loading display.
     */
    private void showLoading(String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 6;
        positionHandler.sendMessage(message);
    }

    private void hideLoading() {
        positionHandler.sendEmptyMessage(7);
    }

}
