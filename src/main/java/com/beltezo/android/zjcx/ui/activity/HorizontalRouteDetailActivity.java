/*
 * Shows one bus route as a horizontally scrolling strip of stops, with its title, first and last
 * stops, hours and fare, and buttons for favorite, direction switch, refresh, map and alarms.
 * Route data is requested through the presenter and arrives as local broadcasts named after the
 * protocol: GRS for the requested route, GRRS for the opposite direction and GLDP for live bus
 * positions. Each route receiver caches the route in DataMemeryInstance.busRoutes under the city
 * code plus route id, finds the stop nearest Session.currentLocation and redraws through setUI.
 * isUpNearby tracks which direction is shown, and the nearest stop of each direction is kept in
 * separate fields that getSeq chooses between. Favorite and alarm state are re-read from their
 * DAOs on every redraw, and bus position polling runs between onResume and onPause.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretia.beltezo.protocol.client.RGRLD_V1;
import com.dalretia.beltezo.protocol.client.RGRRS_V1;
import com.dalretia.beltezo.protocol.client.RGRS_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.LiveBusInfo;
import com.dalretia.beltezo.protocol.vo.Route;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.alarm.BusAlarmManager;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.presenter.RouteDetailPresenter;
import com.beltezo.android.zjcx.ui.iview.IRouteDetailView;
import com.beltezo.android.zjcx.ui.view.AlarmPop;
import com.beltezo.android.zjcx.ui.view.horizontalrouteview.HorizontalBusRouteview;
import com.beltezo.android.zjcx.ui.view.horizontalrouteview.MyLocationChangeICallBack;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.brinevik.android.amap.util.AMapUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路推荐详情(分段，横向滚动)
 */

public class HorizontalRouteDetailActivity extends BaseActivity<RouteDetailPresenter> implements View.OnClickListener, IRouteDetailView, MyLocationChangeICallBack {
    /**
     * Route id from the intent, narrowed from a long and -1 when absent, or from saved state;
     * getSeq and changeRouteDirection compare the shown route against it to tell which direction
     * is on screen.
     */
    private int routeId;//上行 默认
    /**
     * Id of the opposite direction, known only after a GRRS reply; refresh and direction switching
     * use it when the other direction is shown.
     */
    private int anotherRouteId;//下行
    private HorizontalBusRouteview hv_route;
    private Route route;
    private String routeName;
    String arrTime;
    /**
     * Set to 1 by a GLDP reply carrying RGRLD_V1 and to 0 by any other GLDP payload, then handed
     * to the route view.
     */
    int intHasLiveBus;//是否有实时公交(1:有，否则没有)

    /**
     * Stop position chosen in the route view, delivered through chooseLocationChange and passed to
     * the map screen as currentStopSeq.
     */
    private int currentLocation;//选中的点
    private TextView tv_first_station;
    private TextView tv_last_station;
    private TextView tv_time_and_price;
    private LinearLayout ll_refresh;
    private LinearLayout ll_change;
    private LinearLayout ll_save;
    private LinearLayout ll_alarm;
    private ImageView iv_save;
    /**
     * Only the first setUI call passes nowStationId to the route view so it marks the nearest
     * stop; later calls pass -1L.
     */
    private boolean isFirstLoad=true;
    private TextView tv_save;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title_go_back_home_btn)
    ImageView titleGoBackHomeBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.show_map_btn)
    ImageView showMapBtn;
    @BindView(R.id.ll_qr_btn)
    ImageView llQrBtn;

    /**
     * Both start as the upStopSeq extra; findNearestStop writes nowStopSeq when upRoute is true
     * and upStopSeq otherwise, and getSeq picks between them.
     */
    private Integer nowStopSeq;//搜索到的离当前最近的站点（method getGRS）
    private Integer upStopSeq;//搜索到的离当前最近的站点（method getGRRS）
    private String nowStationName;
    private String upStationName;
    private long nowStationId;//上行最近的站点Id
    private Integer upDistance;
    private Integer downDistance;
    private float nowDistance;
    /**
     * True while the routeId direction is taken as shown; flipped by changeRouteDirection, flipped
     * back when a GRRS reply is an error string, and it decides which nearest-stop fields GRS and
     * GLDP replies write.
     */
    private boolean isUpNearby = true;
    private List<LiveBusInfo> liveBusInfoList = new ArrayList<>();

    public static final String ACTION_FAVORITE_CHANGE = "ACTION_FAVORITE_CHANGE";
    public static final String ACTION_ALARM_DATA_CHANGE = "ACTION_ALARM_DATA_CHANGE";
    private RouteFavoriteDao dao;
    private boolean isFavorite;
    private AlarmPop alarmPop;
    private boolean isShowBell;
    /**
     * Boarding alarm (type 0) and alighting alarm (type 1) for this route name, found by
     * getAlarmData; the click handlers use them to order and replace alarms.
     */
    private AlarmStop alarmStopUp;
    private AlarmStop alarmDown;
    AlarmStationDao alarmDB;
    /**
     * All alarms of the current user, loaded by getAlarmData; itemIsInAlarm scans it, so
     * getAlarmData must have succeeded before an alarm button is handled.
     */
    List<AlarmStop> alarmStops;

    /**
     * Set true just before a direction switch redraws, passed into the route view by setUI, and
     * cleared once a GRS or GRRS reply has been drawn.
     */
    private boolean isChangeRouteDirection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horziontal_route_detail);
        // Binding must come first because initView attaches listeners to the bound toolbar views.
        ButterKnife.bind(this);
        initParam(savedInstanceState);
        initView();
        // AlarmPop is built on hv_route, so initView has to run before it.
        initAlarm();
        setTitleUI();
        // Receivers are registered before the first request so the GRS reply broadcast is not
        // missed.
        registerSocketReciver();
        getGrsData();

    }


    private void initAlarm() {
        alarmPop = new AlarmPop(this, hv_route);
    }

    /**
     * 获取线路信息
     */
    private void getGrsData() {
        // The GRS receiver closes this dialog whatever the reply holds.
        showLoading(getString(R.string.get_route_info),true);
        presenter.sendGrs(this, routeId);
    }

    /**
     * 初始化参数
     *
     * @param savedInstanceState
     */
    void initParam(Bundle savedInstanceState) {


        // Restoring also puts the route back into the shared cache so direction switching and
        // refresh find it under the same city-code key.
        if (null != savedInstanceState) {
            route = (Route) savedInstanceState.getSerializable("ROUTE");
            // Bundle.getInt returns 0 for missing keys; routeName, arrTime and the live flag are
            // not read back here.
            routeId = savedInstanceState.getInt("routeId");
            upStopSeq = savedInstanceState.getInt("upStopSeq");//起点
            upDistance = savedInstanceState.getInt("upDistance");//起点
            downDistance = savedInstanceState.getInt("downDistance");//终点
            if (route != null) {
                DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + route.getRouteId(), route);
            }
        } else {
            Intent intent = getIntent();
            routeId = (int) intent.getLongExtra("routeId", -1);//上行
            upStopSeq = intent.getIntExtra("upStopSeq", -1);
            upDistance = intent.getIntExtra("upDistance", -1);//离当前站点
            downDistance = intent.getIntExtra("downDistance", -1);//离当前站点
            routeName = intent.getStringExtra("routeName");
            arrTime = intent.getStringExtra("arrTime");
            intHasLiveBus = intent.getIntExtra("hasLiveBus", 0);
            // Uses a route already cached by an earlier screen; it stays null until the GRS reply
            // if none was cached.
            route = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + routeId);

        }

        // Both start from the passed-in data so onResume has a sequence before findNearestStop
        // runs; upDistance is unboxed into the float.
        nowDistance = upDistance;
        nowStopSeq = upStopSeq;
    }

    /**
     * 初始化view
     */
    private void initView() {
        hv_route = (HorizontalBusRouteview) findViewById(R.id.hv_route);
        // Registering this activity lets stop selections in the view reach chooseLocationChange.
        hv_route.setLocationChangeICallBack(this);
        ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        ll_save = (LinearLayout) findViewById(R.id.ll_save);
        ll_alarm = (LinearLayout) findViewById(R.id.ll_alarm);

        tv_first_station = (TextView) findViewById(R.id.tv_first_station);
        tv_last_station = (TextView) findViewById(R.id.tv_last_station);
        tv_time_and_price = (TextView) findViewById(R.id.tv_time_and_price);
        tv_save = (TextView) findViewById(R.id.tv_save);
        iv_save = (ImageView) findViewById(R.id.iv_save);

        ll_refresh.setOnClickListener(this);
        ll_change.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_alarm.setOnClickListener(this);
        showMapBtn.setOnClickListener(this);
        titleGoBackHomeBtn.setOnClickListener(this);
        llQrBtn.setOnClickListener(this);

    }

    /**
     * 设置UI
     *
     * @param route
     * @param nearStaisonName 离当前位置最近的站点名称
     */
    private void setUI(Route route, String nearStaisonName) {
        // Replacing the field here means getSeq, showMap, favorites and alarms all act on the
        // route just drawn.
        this.route = route;
        //设置标题
        toolbarTitle.setText(getString(R.string.title_bar_bus,route.getRouteName(),route.getDesination()));
        toolbarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE); //走马灯
        toolbarTitle.setSingleLine(true);  //默认是false
        // A marquee TextView scrolls only while selected, hence this call.
        toolbarTitle.setSelected(true);
        toolbarTitle.setFocusable(true);
        toolbarTitle.setFocusableInTouchMode(true);

        // The stop list must be non-empty; get(0) and the last-index lookup throw otherwise.
        tv_first_station.setText(route.getStops().get(0).getStopName());
        tv_last_station.setText(route.getStops().get(route.getStops().size()-1).getStopName());

        String startTime = !TextUtils.isEmpty(route.getStartTime())?route.getStartTime():"暂无";
        String endTime = !TextUtils.isEmpty(route.getEndTime())?route.getEndTime():"暂无";
        // A price of "2" shows as "2元"; empty, "null" and "0" all show 暂无.
        String price = !TextUtils.isEmpty(route.getPrice())&&!"null".equals(route.getPrice())&&!"0".equals(route.getPrice())?route.getPrice()+"元":"暂无";
        tv_time_and_price.setText("首 " + startTime + " 末 "+
                endTime + " · 票价 " +price);
        if (isFirstLoad){
            hv_route.setData(route.getStops(), routeName, isChangeRouteDirection,nowStationId);
            isFirstLoad=false;
        }else{
            hv_route.setData(route.getStops(), routeName, isChangeRouteDirection,-1L);
        }
        // Alarms and favorite state are re-read on every redraw, since both are looked up by route
        // name.
        getAlarmData(route);
        setFavoriteUI();

    }

    private void getAlarmData(Route route) {

        // The DAO is created once and reused.
        if (alarmDB == null) {
            alarmDB = new AlarmStationDao(this);
        }
        // Clearing both first means a route without alarms shows none rather than the previous
        // route's.
        alarmStopUp = null;
        alarmDown = null;
        try {
            alarmStops = alarmDB.findAll(BusSharePre.getUserId());
            for (int i = 0; i < alarmStops.size(); i++) {
                // Alarms are matched by route name; if several share a name and type, the last one
                // in the list is kept.
                if (alarmStops.get(i).getRouteName().equals(route.getRouteName())) {
                    if (alarmStops.get(i).getType() == 0) {
                        alarmStopUp = alarmStops.get(i);
                    } else {
                        alarmDown = alarmStops.get(i);
                    }

                }
            }
            // The view redraws alarms only when the query succeeds; after a SQLException both
            // alarm fields stay null and alarmStops keeps its earlier list.
            hv_route.changeAlarmUI();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置 收藏UI
     */
    private void setFavoriteUI() {
        // With no route yet the button keeps its current text and icon.
        if (route != null) {
            if (dao == null) {
                dao = new RouteFavoriteDao(this);
            }

            // A stored row for this user and route name is what marks the route as a favorite.
            RouteFavoriteEntity routeFav = dao.selectOne(getUserId_2(), route.getRouteName());
            isFavorite = routeFav != null;
            if (isFavorite) {
                tv_save.setText("取消收藏");
                iv_save.setBackgroundResource(R.drawable.bus_detail_collection);
            } else {
                tv_save.setText("收藏");
                iv_save.setBackgroundResource(R.drawable.bus_detail_collection_no);
            }
        }

    }

    /**
     * 设置标题栏UI
     */
    private void setTitleUI() {


    }

    /**
     * Handles the reply to sendGrs, both on first load and on refresh.
     */
    private BroadcastReceiver receiverGRS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hidden before the payload is checked so the dialog also closes on error replies.
            hideLoading();
            // The payload is either an RGRS_V1 reply or a String.
            Serializable ss = intent.getSerializableExtra(Protocols.GRS.name());
            if (ss instanceof RGRS_V1) {
                RGRS_V1 grs = (RGRS_V1) ss;
                if (grs != null&&grs.getRoute()!=null) {

                    //保存路线到内存
                    DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + grs.getRoute().getRouteId(), grs.getRoute());

                    //刷新界面显示信息（UI）
                    findNearestStop(grs.getRoute(), isUpNearby);//当前路线是依据用户当前位置确定的路线，所以一定会有离我最近的站点,默认就是上行
                    setUI(grs.getRoute(),nowStationName);
                    // Polling uses route, which setUI has just set to the reply's route.
                    presenter.startGetBusPosition(HorizontalRouteDetailActivity.this,route,isUpNearby?nowStopSeq:upStopSeq);
                    hideLoading();
                    isChangeRouteDirection = false;
                } else {
                    PBToast.showShortToast(HorizontalRouteDetailActivity.this, getString(R.string.not_have_info_of_this_station));
                }

            } else if (ss instanceof String) {
                // Strings other than "error" are ignored without a message.
                if (ss.toString().equals("error"))
                    PBToast.showShortToast(HorizontalRouteDetailActivity.this, getString(R.string.have_not_this_route_info));
            }
        }
    };

    /**
     * Handles the reply to sendGrrs, sent when the opposite direction was not cached.
     */
    private BroadcastReceiver receiverGRRS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            Serializable ss = intent.getSerializableExtra(Protocols.GRRS.name());
            if (ss instanceof RGRRS_V1) {
                RGRRS_V1 grrs = (RGRRS_V1) ss;
                if (grrs != null&&grrs.getRoute()!=null) {
                    Route r = grrs.getRoute();
                    //保存路线到内存
                    DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + r.getRouteId(), grrs.getRoute());
                    // Remembering this id lets the next direction switch find the route in the
                    // cache without another request.
                    anotherRouteId = r.getRouteId();
                    //刷新界面显示信息（UI）
                    findNearestStop(r, false);//当前路线是依据用户当前位置确定的路线，所以一定会有离我最近的站点
                    setUI(r,upStationName);
                    presenter.startGetBusPosition(HorizontalRouteDetailActivity.this,r,upStopSeq);
                    isChangeRouteDirection = false;
                }
            } else if (ss instanceof String) {
                // A failed lookup undoes the toggle changeRouteDirection made, so isUpNearby again
                // matches the route still shown.
                isUpNearby = !isUpNearby;
                isChangeRouteDirection = false;
                PBToast.showShortToast(HorizontalRouteDetailActivity.this, getString(R.string.have_not_this_route_info));
            }
        }
    };
    /**
     * Handles live bus position replies, which can arrive repeatedly while polling runs.
     */
    private BroadcastReceiver receiverGLDP = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Serializable ss = intent.getSerializableExtra(Protocols.GLDP.name());
            if (ss instanceof RGRLD_V1) {
                // The flag is set as soon as the type matches, before the bus list is checked.
                intHasLiveBus = 1;//有实时公交
                RGRLD_V1 grld = (RGRLD_V1) ss;
                if (grld != null && grld.getLiveBusInfos() != null) {
                    //刷新界面显示信息（UI）
                    hv_route.setHasLiveUI(intHasLiveBus);
                    // Recomputed on each update so the nearest stop follows the device location;
                    // it writes the fields of the direction isUpNearby names.
                    findNearestStop(route, isUpNearby);//当前路线是依据用户当前位置确定的路线，所以一定会有离我最近的站点
                    liveBusInfoList = grld.getLiveBusInfos();
                    hv_route.setLiveBusData(liveBusInfoList);
                }

            } else {
                // Any other payload, including none, marks the route as having no live buses.
                intHasLiveBus = 0;
                hv_route.setHasLiveUI(intHasLiveBus);
            }
        }
    };

    /**
     * 寻找离当前位置最近的路线站点
     *
     * @param route
     */
    private void findNearestStop(Route route, boolean upRoute) {
        // Without a route or a known location the nearest-stop fields keep their previous values.
        if (null != route && Session.currentLocation != null) {

            double thisDistance;
            // Zero means no minimum yet: the first stop sets it and records sequence 1 rather than
            // its own index.
            double nowMinDistance = 0;
            double lat = Session.currentLocation.getLatitude();
            double lng = Session.currentLocation.getLongitude();
            for (Stop stop : route.getStops()) {

                thisDistance = AMapUtil.getDistanceByLatLng(lat, lng, stop.getLatitude(), stop.getLongitude());

                if (nowMinDistance == 0) {
                    nowMinDistance = thisDistance;
                    // upRoute true writes nowStopSeq, nowStationName and nowStationId; false
                    // writes only upStopSeq and upStationName.
                    if (upRoute) {
                        nowStopSeq = 1;
                        nowStationName = stop.getStopName();
                        nowStationId = stop.getStopId();
                    } else {
                        upStopSeq = 1;
                        upStationName = stop.getStopName();
                    }
                }

                // Stop distances of 300, 120 and 450 m give minimum 300, then 120, so the second
                // stop's index and name are kept; with equal distances the strict comparison keeps
                // the earlier stop.
                if (nowMinDistance > thisDistance) {
                    nowMinDistance = thisDistance;
                    if (upRoute) {
                        nowStopSeq = stop.getIndex();
                        nowStationName = stop.getStopName();
                        nowStationId = stop.getStopId();
                    }else{
                        upStopSeq = stop.getIndex();
                        upStationName = stop.getStopName();
                    }

                }
            }

        }

    }

    /**
     * 显示闹铃的弹出框
     *
     * @param position
     */
    private void showAlarmPop(int position) {


        // position indexes route.getStops(), so route must be set and position inside the list.
        Stop stop = route.getStops().get(position);
        final Stop finalStop = stop;
        // Each popup button forwards the same stop and position to the boarding or alighting
        // handler.
        alarmPop.showPopWindow(new AlarmPop.ButtonClick() {
            @Override
            public void clickUp() {
                clickUpResult(position, finalStop);
            }

            @Override
            public void clickDown() {
                clickDownResult(position, finalStop);
            }

            @Override
            public void cancle() {
                alarmPop.dismissWindow();
            }
        });
    }

    private void clickUpResult(int position, Stop finalStop) {
        // A boarding alarm may not lie after the alighting alarm; positions are compared with the
        // index stored by buildAlarmStop, so boarding at 7 with alighting at 5 is refused.
        if (alarmDown != null && position > alarmDown.getIndex()) {
            Toast.makeText(HorizontalRouteDetailActivity.this, "上车闹铃不可以设置在下车闹铃后", Toast.LENGTH_SHORT).show();
        } else {
            // When the stop already has any alarm of this user, the old boarding alarm and any
            // alighting alarm on this same stop are removed before the new boarding alarm is
            // inserted; this branch shows no toast and leaves the popup open.
            if (itemIsInAlarm(finalStop)) {
                try {
                    if (alarmStopUp != null) {
                        alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());
                    }
                    if (alarmDown != null && alarmDown.getStopId() == finalStop.getStopId()) {
                        alarmDB.delete(alarmDown.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, false, position));
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            } else {
                //先删除已经有的闹铃站点，从数据库中移除alarm，再添加

                try {
                    // One boarding alarm per route is kept: the existing one is deleted before the
                    // new one is inserted.
                    if (alarmStopUp != null) {
                        alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, false, position));
                    Toast.makeText(HorizontalRouteDetailActivity.this, "到站闹铃添加成功", Toast.LENGTH_SHORT).show();
                    alarmPop.dismissWindow();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
            // Re-reading refreshes alarmStopUp, alarmDown and the view before
            // BusAlarmManager.reWork runs on the changed table.
            getAlarmData(route);
            BusAlarmManager.getManager().reWork();
        }

    }
    private void clickDownResult(int position, Stop finalStop) {
        // Mirror of the boarding check: alighting at 3 with boarding at 5 is refused.
        if (alarmStopUp != null && position < alarmStopUp.getIndex()) {
            Toast.makeText(HorizontalRouteDetailActivity.this, "上车闹铃不可以设置在下车闹铃后", Toast.LENGTH_SHORT).show();
        } else {
            // A boarding alarm on this same stop is removed together with the old alighting alarm
            // before inserting.
            if (itemIsInAlarm(finalStop)) {
                try {
                    if (alarmStopUp != null && alarmStopUp.getStopId() == finalStop.getStopId()) {
                        alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());

                    }
                    if (alarmDown != null) {
                        alarmDB.delete(alarmDown.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, true, position));
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // One alighting alarm per route is kept: the existing one is deleted first.
                    if (alarmDown != null) {
                        alarmDB.delete(alarmDown.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, true, position));

                    Toast.makeText(HorizontalRouteDetailActivity.this, "下车闹铃添加成功", Toast.LENGTH_SHORT).show();
                    alarmPop.dismissWindow();

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // Same order as clickUpResult: reload alarms, then rework the alarm manager.
            getAlarmData(route);
            BusAlarmManager.getManager().reWork();

        }
    }
    /**
     * 判断点击的item是不是已经在alarm中
     *
     * @param stoptop
     * @return
     */
    private boolean itemIsInAlarm(Stop stoptop) {

        // Matches on stop id across all the user's alarms, whatever their route or type.
        for (AlarmStop stop : alarmStops) {
            if (stop.getStopId() == stoptop.getStopId()) {
                return true;
            }
        }
        return false;
    }

    private AlarmStop buildAlarmStop(Route route, Stop stop, boolean isDown, int index) {

        // sequence comes from the stop's own index, but index is the list position that the
        // ordering checks compare; type 1 is alighting, 0 boarding, and isAlarmed starts at 0.
        AlarmStop as = new AlarmStop();
        as.setCityCode(Session.currentCity.getCityCode());
        as.setStopId(stop.getStopId());
        as.setStopName(stop.getStopName());
        as.setSequence(stop.getIndex());
        as.setLatitude(stop.getLatitude());
        as.setLongitude(stop.getLongitude());
        as.setRouteId(route.getRouteId());
        as.setRouteName(route.getRouteName());
        as.setDestination(route.getDesination());
        as.setIsAlarmed(0);
        as.setIndex(index);
        as.setUserId(BusSharePre.getUserId());
        as.setType(isDown ? 1 : 0);
        return as;
    }

    /**
     * 注册
     */
    private void registerSocketReciver() {
        // Filters use the protocol enum names, the same keys the receivers read extras under; all
        // five are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGRS, new IntentFilter(Protocols.GRS.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGRRS, new IntentFilter(Protocols.GRRS.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGLDP, new IntentFilter(Protocols.GLDP.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverFavoriteChange, new IntentFilter(ACTION_FAVORITE_CHANGE));
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, new IntentFilter(ACTION_ALARM_DATA_CHANGE));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only while resumed; route may still be null here when it was not cached
        // before the GRS reply.
        presenter.startGetBusPosition(HorizontalRouteDetailActivity.this,route,nowStopSeq);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_go_back_home_btn:
                finish();
                break;
            case R.id.show_map_btn:
                showMap();
                break;
            case R.id.ll_refresh:
                refreshData();
                break;
            case R.id.ll_change:
                changeRouteDirection();
                break;
            case R.id.ll_qr_btn:
                // QR payment needs a logged-in user; otherwise the login screen opens.
                if (BusSharePre.isLogon()) {
                    Intent chargeIntent = new Intent(this, QRPayActivity.class);
                    startActivity(chargeIntent);
                } else {//未登录
                    Intent signInIntent = new Intent(this, LoginActivity.class);
                    startActivity(signInIntent);
                }
                break;
            case R.id.ll_save:
                favorite();
                break;
            case R.id.ll_alarm:
                // The alarm button only shows this toast.
                showToast("开发中...");
                break;
            case R.id.qr_pay:
                IntentBuilder.newBuilder(this,QRPayActivity.class).start();
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void favorite() {
        if (route == null) {
            PBToast.showShortToast(this, getString(R.string.route_data_erro_tips));
        } else {
            if (isFavorite) {//如果已经收藏
                // The toast appears as soon as the request is made and setFavoriteUI re-reads the
                // DAO right after; ACTION_FAVORITE_CHANGE triggers another re-read.
                presenter.unFaviteRoute(this, route);
                showToast("已取消收藏");
            } else {
                presenter.faviteRoute(this, route,getUserId_2());
                showToast("已收藏");
            }
            setFavoriteUI();
        }
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // The GRS receiver hides this dialog.
        showLoading(getString(R.string.refresh),true);
        isChangeRouteDirection = false;
        // Both directions are refetched through GRS, whose handler writes the nearest stop into
        // the fields of the direction shown.
        if (isUpNearby) {
            presenter.sendGrs(this, routeId);//重新获取routeid路线数据

        } else {
            presenter.sendGrs(this, anotherRouteId);//重新获取routeid另一个路线数据

        }

    }

    /**
     * 变更方向
     */
    private void changeRouteDirection() {
        Route r;
        if (route == null) {
            PBToast.showShortToast(this, getString(R.string.route_data_erro_tips));
            return;
        }
        // Toggled before the lookup; a failed GRRS reply flips it back.
        if (isUpNearby) {
            isUpNearby = false;
        } else {
            isUpNearby = true;
        }
        // The shown route tells which direction is on screen: if it is routeId, the other is
        // anotherRouteId, otherwise routeId.
        if (routeId == route.getRouteId()) {
            r = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + anotherRouteId);
        } else {
            r = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + routeId);
        }
        // Set before setUI so the route view receives it; on the cached path it stays true until
        // the next GRS or GRRS reply.
        isChangeRouteDirection = true;
        if (r != null) {
            // setUI replaces route with r, so getSeq below already answers for the new direction;
            // switching away from routeId yields upStopSeq.
            setUI(r,isUpNearby?nowStationName:upStationName);
            presenter.sendGldp(this,r,
                getSeq());
        } else {//获取另一条路线数据
            showLoading(getString(R.string.switch_the_direction),true);
            // The GRRS reply sets anotherRouteId and draws the other direction.
            presenter.sendGrrs(this, route.getRouteId());
        }


    }


    /**
     * 跳转至地图显示
     */
    private void showMap() {


        if (route == null) {
            PBToast.showShortToast(this, "线路数据获取中");
            return;
        }
        // The map gets the stop chosen in the view plus the nearest-stop sequence from getSeq for
        // the route shown.
        Intent intent = new Intent(this, RouteMapActivity.class);
        intent.putExtra("route", route);
        intent.putExtra("currentStopSeq", currentLocation);
        intent.putExtra("upStopSq", getSeq());
        intent.putExtra("routeId", routeId);//上行Id
        startActivity(intent);
    }

    int getSeq() {
        // Needs a non-null route and unboxes an Integer: nowStopSeq for the routeId direction,
        // upStopSeq for the other.
        int seq=routeId==route.getRouteId()?nowStopSeq:upStopSeq;
        return seq;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the five registrations in registerSocketReciver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGRS);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGRRS);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGLDP);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFavoriteChange);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startGetBusPosition in onResume.
        presenter.stopGetBusPosition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read back in initParam; the Integer fields are unboxed here.
        outState.putSerializable("ROUTE", route);
        outState.putInt("routeId", routeId);
        outState.putInt("anotherRouteId", anotherRouteId);
        outState.putInt("upStopSeq", upStopSeq);
        outState.putInt("upDistance", upDistance);
        outState.putInt("downDistance", downDistance);
        super.onSaveInstanceState(outState);
    }

    @Override
    public RouteDetailPresenter initPresenter() {
        return new RouteDetailPresenter(this);
    }

    @Override
    public void faviteRoute(boolean success) {

    }

    @Override
    public void unFaviteRoute(boolean success) {

    }

    @Override
    public void chooseLocationChange(int location) {
        // Called by hv_route when a different stop is chosen.
        currentLocation = location;
    }

    /**
     * 收藏状态变化
     */
    private BroadcastReceiver receiverFavoriteChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Another screen changed favorites, so the button state is re-read from the DAO.
            setFavoriteUI();
        }
    };
    /**
     * 闹钟数据更新
     */
    BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads only when a route is shown, since alarms are matched by its name.
            if (route != null) getAlarmData(route);

        }

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; the shared AlarmPop.POP_STATE_OPEN flag then decides
        // whether the popup is dismissed and the bell flag cleared.
        if (AlarmPop.POP_STATE_OPEN) {
            alarmPop.dismissWindow();
            isShowBell = false;
        }

    }
}
