/*
 * Shows a bus route as a list of stops, marks the stop nearest the user, overlays live buses, and
 * handles refresh, direction switching, favorites, the map and boarding and alighting alarms.
 * Requests go through the presenter. Replies arrive as local broadcasts named GRS, GRRS and GLDP,
 * and route replies are cached in DataMemeryInstance.busRoutes by city code and route id. routeId
 * is the direction the screen opened with and anotherRouteId its opposite; their nearest stops sit
 * in nowStopSeq and upStopSeq, and getSeq chooses between them. initView must build the rows
 * before updateView runs, because updateView finds each bus's row by child position.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.beltezo.android.widgets.scrollview.SwipeBackScrollView;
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
import com.beltezo.android.zjcx.ui.view.IconTextView;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.UIUtil;
import com.brinevik.android.amap.util.AMapUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own row click listener: each stop row carries its 0-based row position as a tag, and
 * onClick reads it back.
 */
public class RouteDetailActivity extends BaseActivity<RouteDetailPresenter> implements View.OnClickListener, IRouteDetailView {

    /**
     * Holds one child row per stop, in stop order; the code treats row i as the stop with sequence
     * i + 1, and updateView and notifyDataChange rely on that.
     */
    LinearLayout routeDetailLayout;
    SwipeBackScrollView scrollView;
    private IconTextView routePrice;
    private IconTextView routeDetail;
    private LinearLayout routeDetailRefrush;
    private LinearLayout routeDetailChangeDir;
    private LinearLayout routeDetailCollection;
    private LinearLayout stationBell;

    private Route route;
    /**
     * Route id of the direction the screen was opened with; isUpNearby is true while this
     * direction is the one targeted by refresh.
     */
    private int routeId;
    /**
     * Id of the opposite direction, set only from a GRRS reply, so later switches can find that
     * route in the cache.
     */
    private int anotherRouteId;
    /**
     * Nearest stop sequence for the opposite direction; it starts as the value passed in (-1 when
     * absent) and is rewritten by findNearestStop and by minDistance.
     */
    private Integer upStopSeq;
    private Integer upDistance;
    private Integer downDistance;
    String arrTime;
    /**
     * User's distance to the nearest stop, in the unit AMapUtil.getDistanceByLatLng returns, shown
     * in the highlighted row's text.
     */
    private float nowDistance;
    /**
     * Nearest stop sequence for the routeId direction, seeded from upStopSeq in initParam.
     */
    private Integer nowStopSeq;
    int intHasLiveBus;

    private boolean isFavorite;
    private boolean isShowBell;
    /**
     * Flipped by the change-direction button, and flipped back when a GRRS request fails.
     */
    private boolean isUpNearby = true;
    /**
     * Right-hand arrow icons of the rows, indexed by row position and rebuilt with the rows.
     */
    private ArrayList<ImageView> itemtextViews = new ArrayList<>();
    /**
     * Alarm icons of the rows, indexed by row position so notifyItemAlarmViewChange can update the
     * tapped row directly.
     */
    private ArrayList<ImageView> alarmImaeViews = new ArrayList<>();
    private List<LiveBusInfo> liveBusInfoList = new ArrayList<>();
    private AlarmPop alarmPop;

    private RouteFavoriteDao dao;
    /**
     * Action of the local broadcast alarmReceiver listens for; receiving it reloads alarm data and
     * the shown route.
     */
    public static final String ACTION_ALARM_DATA_CHANGE = "ACTION_ALARM_DATA_CHANGE";

    /**
     * Handles the route reply for either direction, whether it comes from the first load, a
     * refresh or an alarm change.
     */
    private BroadcastReceiver receiverGRS = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            Serializable ss = intent.getSerializableExtra(Protocols.GRS.name());
            if (ss instanceof RGRS_V1) {
                RGRS_V1 grs = (RGRS_V1) ss;
                if (grs != null && grs.getRoute() != null) {
                    DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + grs.getRoute().getRouteId(), (grs.getRoute()));
                    // Passing whether the reply is the opened direction makes findNearestStop
                    // write nowStopSeq for it and upStopSeq for the opposite one, which matches
                    // what getSeq reads.
                    findNearestStop(grs.getRoute(), routeId == grs.getRoute().getRouteId());
                    initView(grs.getRoute());
                    // Polling is started after initView has set route, so getSeq reads the nearest
                    // stop of the route just shown.
                    presenter.startGetBusPosition(RouteDetailActivity.this, route, getSeq());
                    moveUserCurrentStop();
                    hideLoading();
                } else {
                    PBToast.showShortToast(RouteDetailActivity.this, getString(R.string.not_have_info_of_this_station));
                }
            } else if (ss instanceof String) {
                // Errors arrive as a String extra; only the value error shows a toast, and the
                // loading dialog was already hidden above.
                if (ss.toString().equals("error")) {
                    PBToast.showShortToast(RouteDetailActivity.this, getString(R.string.have_not_this_route_info));
                }
            }
        }
    };

    /**
     * Handles the reply to the change-direction request, which carries the opposite direction of
     * the shown route.
     */
    private BroadcastReceiver receiverGRRS = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            Serializable ss = intent.getSerializableExtra(Protocols.GRRS.name());
            if (ss instanceof RGRRS_V1) {
                RGRRS_V1 grrs = (RGRRS_V1) ss;
                if (grrs != null && grrs.getRoute() != null) {
                    Route r = grrs.getRoute();
                    DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + r.getRouteId(), (grrs.getRoute()));
                    // Remembering the id lets a later switch find this route in the cache instead
                    // of asking again.
                    anotherRouteId = r.getRouteId();
                    // Passing false sends the nearest stop to upStopSeq, which the GLDP request
                    // below then uses.
                    findNearestStop(r, false);
                    initView(r);
                    moveUserCurrentStop();
                    presenter.sendGldp(RouteDetailActivity.this, r, upStopSeq);
                }
            } else if (ss instanceof String) {
                // The change-direction click flipped isUpNearby before asking; a failed reply
                // flips it back so refresh keeps targeting the direction still on screen.
                isUpNearby = !isUpNearby;
                PBToast.showShortToast(RouteDetailActivity.this, getString(R.string.have_not_this_route_info));
            }
        }
    };

    private BroadcastReceiver receiverGLDP = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable ss = intent.getSerializableExtra(Protocols.GLDP.name());
            if (ss instanceof RGRLD_V1) {
                RGRLD_V1 grld = (RGRLD_V1) ss;
                if (grld != null && grld.getLiveBusInfos() != null) {
                    // The nearest stop is recomputed from the current location before buses are
                    // placed, since their approaching or passed icon depends on getSeq.
                    findNearestStop(route, isUpNearby);
                    updateView(grld.getLiveBusInfos());
                    liveBusInfoList.addAll(grld.getLiveBusInfos());
                }
            }
        }
    };

    /**
     * Scans the stops for the one closest to Session.currentLocation, which must be set. A running
     * minimum of zero means it is not seeded yet, so the first stop seeds it with sequence 1. A
     * later stop replaces it only when strictly closer, so ties keep the earlier stop; for
     * example, distances 300, 120, 120, 400 pick the second stop's index. The result goes to
     * nowStopSeq when upRoute is true and to upStopSeq otherwise; the distance itself is dropped.
     */
    private void findNearestStop(Route route, boolean upRoute) {
        double lat = Session.currentLocation.getLatitude();
        double lng = Session.currentLocation.getLongitude();
        double distance = 0;
        for (Stop s : route.getStops()) {
            double tmp = AMapUtil.getDistanceByLatLng(lat, lng, s.getLatitude(), s.getLongitude());
            if (distance == 0) {
                distance = tmp;
                if (upRoute) {
                    nowStopSeq = 1;
                } else {
                    upStopSeq = 1;
                }
            }
            if (distance > tmp) {
                distance = tmp;
                if (upRoute) {
                    nowStopSeq = s.getIndex();
                } else {
                    upStopSeq = s.getIndex();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        ButterKnife.bind(this);
        initToolbar(R.string.route_detail, true);
        initParam(savedInstanceState);
        // The DAO is created before afterViews because afterViews may call initView from the
        // cache, and initView reads favorites through it.
        dao = new RouteFavoriteDao(this);
        // Receivers are registered before afterViews sends the first request, so its reply is
        // not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGRS, new IntentFilter(Protocols
                .GRS.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGRRS, new IntentFilter(Protocols.GRRS
                .name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverGLDP, new IntentFilter(Protocols
                .GLDP.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, new IntentFilter
                (ACTION_ALARM_DATA_CHANGE));
        afterViews();
        // AlarmPop is created after afterViews because it needs routeDetailLayout, which
        // afterViews looks up.
        initAlarm();
    }


    BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Alarm data is reloaded only when a route is shown, since getAlarmData matches alarms
            // by that route's name.
            if (route != null) getAlarmData();
            // The shown direction is then requested again; its reply runs initView, which redraws
            // the rows with the new alarm icons.
            if (isUpNearby) {
                presenter.sendGrs(RouteDetailActivity.this, routeId);
            } else {
                presenter.sendGrs(RouteDetailActivity.this, anotherRouteId);
            }
        }
    };

    AlarmStationDao alarmDB;
    private AlarmStop alarmStopUp;
    private AlarmStop alarmDown;
    List<AlarmStop> alarmStops;

    /**
     * Loads every alarm of the current user and keeps those whose route name matches the shown
     * route: type 0 goes to alarmStopUp and any other type to alarmDown. A later match replaces an
     * earlier one of the same type. Both are cleared first so that a removed alarm stops showing,
     * and route must be set. On SQLException both stay null and alarmStops keeps its previous
     * list.
     */
    private void getAlarmData() {
        if (alarmDB == null) alarmDB = new AlarmStationDao(this);
        alarmStopUp = null;
        alarmDown = null;
        try {
            alarmStops = alarmDB.findAll(BusSharePre.getUserId());
            for (AlarmStop alarmStop : alarmStops) {
                if (alarmStop.getRouteName().equals(route.getRouteName())) {
                    if (alarmStop.getType() == 0) {//type==0上车闹铃，type==1下车闹铃
                        alarmStopUp = alarmStop;
                    } else {
                        alarmDown = alarmStop;
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAlarm() {
        alarmPop = new AlarmPop(this, routeDetailLayout);
    }

    /**
     * Fills ids and nearest-stop data from the launching intent on a fresh start, with -1 for
     * anything missing. After recreation it reads them from the saved bundle instead, and puts the
     * saved route back into the shared cache so afterViews can show it without a request.
     */
    void initParam(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // routeId arrives as a long extra and is narrowed to int.
            routeId = (int) intent.getLongExtra("routeId", -1);
            upStopSeq = intent.getIntExtra("upStopSeq", -1);

            upDistance = intent.getIntExtra("upDistance", -1);
            downDistance = intent.getIntExtra("downDistance", -1);
            String routeName = intent.getStringExtra("routeName");
            arrTime = intent.getStringExtra("arrTime");
            intHasLiveBus = intent.getIntExtra("hasLiveBus", 0);
            if (!TextUtils.isEmpty(routeName))
                setTitle(routeName);

        } else {
            route = (Route) savedInstanceState.getSerializable("ROUTE");
            routeId = savedInstanceState.getInt("routeId");
            upStopSeq = savedInstanceState.getInt("upStopSeq");

            upDistance = savedInstanceState.getInt("upDistance");
            downDistance = savedInstanceState.getInt("downDistance");
            if (route != null)
                DataMemeryInstance.getInstance().busRoutes.put(Session.currentCity().cityCode + route.getRouteId(), route);
        }
        // Both start from the caller's values, so the opened direction shows the passed-in nearest
        // stop until findNearestStop replaces it.
        nowDistance = upDistance;
        nowStopSeq = upStopSeq;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the bus polling that onPause stops, using the opened direction's nearest stop.
        presenter.startGetBusPosition(RouteDetailActivity.this, route, nowStopSeq);
    }

    /**
     * Bound by ButterKnife.bind in onCreate, so these are set before afterViews wires llQrBtn.
     */
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_qr_btn)
    ImageView llQrBtn;

    /**
     * Looks up the views and wires the buttons, then shows the route from the cache when it is
     * there and otherwise requests it.
     */
    void afterViews() {
        routeDetailLayout = (LinearLayout) findViewById(R.id.routeDetailLayout);
        scrollView = (SwipeBackScrollView) findViewById(R.id.scrollView);

        routePrice = (IconTextView) findViewById(R.id.routePrice);
        routePrice.setDetailText(getString(R.string.ticket_price));
        routeDetail = (IconTextView) findViewById(R.id.routeDetail);
        routeDetail.setDetailText(getString(R.string.did_not_start));

        routeDetailRefrush = (LinearLayout) findViewById(R.id.ll_refresh);
        routeDetailRefrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(R.string.refresh), true);
                // Refresh asks again for whichever direction isUpNearby says is targeted; the
                // reply arrives in receiverGRS.
                if (isUpNearby) {
                    presenter.sendGrs(RouteDetailActivity.this, routeId);
                } else {
                    presenter.sendGrs(RouteDetailActivity.this, anotherRouteId);
                }

            }
        });

        routeDetailChangeDir = (LinearLayout) findViewById(R.id.ll_change);
        routeDetailChangeDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so the GRRS reply or its failure handler sees the new
                // direction; if no route is shown yet, only the flag changes.
                if (isUpNearby)
                    isUpNearby = false;
                else
                    isUpNearby = true;
                if (route != null) {
                    Route r;
                    // Comparing the shown route with routeId tells which direction is on screen,
                    // and the other direction is looked up in the cache.
                    if (routeId == route.getRouteId()) {
                        r = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + anotherRouteId);
                    } else {
                        r = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + routeId);
                    }
                    // A cached opposite route is drawn at once and only its live buses are
                    // requested, with getSeq now reading the new direction; otherwise GRRS is
                    // asked with the shown route's id and receiverGRRS finishes the switch.
                    if (r != null) {
                        initView(r);
                        presenter.sendGldp(RouteDetailActivity.this, r, getSeq());
                    } else {
                        showLoading(getString(R.string.switch_the_direction), true);
                        presenter.sendGrrs(RouteDetailActivity.this, route.getRouteId());
                    }
                }
            }
        });

        routeDetailCollection = (LinearLayout) findViewById(R.id.ll_save);
        routeDetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite results come back through faviteRoute and unFaviteRoute.
                if (isFavorite) {
                    presenter.unFaviteRoute(RouteDetailActivity.this, route);
                } else {
                    presenter.faviteRoute(RouteDetailActivity.this, route, getUserId_2());
                }
            }
        });

        stationBell = (LinearLayout) findViewById(R.id.ll_alarm);
        stationBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alarm button only shows a fixed toast.
                showToast("开发中...");
            }
        });

        View view = findViewById(R.id.showMap);
        if (null != view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMap();
                }
            });
        }

        // This local route shadows the field; the field is set only inside initView.
        Route route = DataMemeryInstance.getInstance().busRoutes.get(Session.currentCity().cityCode + routeId);
        if (route != null) {
            findNearestStop(route, isUpNearby);
            initView(route);
            presenter.startGetBusPosition(RouteDetailActivity.this, route, nowStopSeq);
            hideLoading();
        } else {
            showLoading(getString(R.string.get_route_info), true);
            presenter.sendGrs(RouteDetailActivity.this, routeId);
        }
        // Swiping back closes the screen.
        scrollView.setSwipeBackListener(new SwipeBackScrollView.OnSwipeBackListener() {
            @Override
            public void onSwipeBack() {
                finish();
            }
        });
        llQrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to QR payment, and everyone else goes to login first.
                if(BusSharePre.isLogon()){
                    Intent chargeIntent = new Intent(RouteDetailActivity.this,QRPayActivity.class);
                    startActivity(chargeIntent);
                }else{
                    Intent signInIntent = new Intent(RouteDetailActivity.this,LoginActivity.class);
                    startActivity(signInIntent);
                }
            }
        });

    }

    /**
     * Switches every row's right-hand icon: 0 gives arrows and any other value gives bell icons.
     */
    private void notifyItemViewHideOrHideBell(int i) {
        if (itemtextViews != null && itemtextViews.size() != 0) {
            for (ImageView imageView : itemtextViews) {
                imageView.setBackgroundResource(i == 0 ? R.drawable.arrow_right : R.drawable.alarm_normal);
            }
        }
    }

    /**
     * Scrolls so the user's nearest stop sits near the middle, assuming 50 dp rows. It waits 500
     * ms on the shared handler so the rows just added are laid out and getHeight is real. Example:
     * a 1000 px view with 150 px rows gives count 6, so stop 10 scrolls to (10 - 3) * 150 = 1050
     * px. Sequences of 0 or less, such as -1 for unknown, skip the scroll.
     */
    private void moveUserCurrentStop() {
        final int index = getSeq();
        if (index > 0) {
            Session.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int itemHeight = AndroidUtil.dip2px(RouteDetailActivity.this, 50);
                    int count = scrollView.getHeight() / itemHeight;
                    scrollView.smoothScrollTo(0, (index - count / 2) * itemHeight);
                }
            }, 500);
        }
    }


    /**
     * Returns nowStopSeq while the opened direction is shown and upStopSeq otherwise. route must
     * be set, and the chosen Integer is unboxed.
     */
    int getSeq() {
        return routeId == route.getRouteId() ? nowStopSeq : upStopSeq;
    }

    void initView(Route route) {
        // A null route leaves the screen as it was and only shows an error toast.
        if (route == null) {
            Toast.makeText(this, R.string.data_erro_tip, Toast.LENGTH_SHORT).show();
        } else {

            this.route = route;
            // Alarms are loaded before the rows are built, because setItemRightIcon reads
            // alarmStopUp and alarmDown.
            getAlarmData();
            // Old rows are removed so that repeated calls and direction switches don't stack rows.
            clearView();

            setTitle(getString(R.string.title_bar_bus, route.getRouteName(), route.getDesination()));
            toolbarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            toolbarTitle.setSingleLine(true);
            // Selecting the title is what lets the marquee scroll a long title.
            toolbarTitle.setSelected(true);
            toolbarTitle.setFocusable(true);
            toolbarTitle.setFocusableInTouchMode(true);

            // An empty price, the text null, or 0 all show a placeholder instead of a price.
            if (TextUtils.isEmpty(route.getPrice()) || "null".equals(route.getPrice()) || "0".equals(route.getPrice())) {
                routePrice.setText("暂 无");
            } else {
                routePrice.setText(route.getPrice());
            }
            // The service hours are set only when both start and end are present; otherwise the
            // text is left as it was.
            if (!TextUtils.isEmpty(route.getStartTime()) && !TextUtils.isEmpty(route.getEndTime()))
                routeDetail.setText(route.getStartTime() + " - " + route.getEndTime());
            addRouteItemViw(route, 0);
            checkFavoriteInitView();
        }
    }

    /**
     * Inflates one row per stop: the first uses the top layout, the last the bottom layout and the
     * rest the middle one, so a single-stop route gets only the top layout. The icon lists are
     * cleared first so their positions match the rows. Rows are added to routeDetailLayout only
     * when type is 0.
     */
    private void addRouteItemViw(Route route, int type) {
        itemtextViews.clear();
        alarmImaeViews.clear();
        List<Stop> stops = route.getStops();
        Integer stopSize = stops.size();
        RelativeLayout v;
        for (int i = 0; i < stopSize; i++) {
            if (i == 0) {
                v = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_route_detail_stop_top, routeDetailLayout, false);
            } else if (i == stopSize - 1) {
                v = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_route_detail_stop_bottom, routeDetailLayout, false);
            } else {
                v = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_route_detail_stop, routeDetailLayout, false);
            }
            //点击item查看看到的区域
            LinearLayout ll_route_item_bg = (LinearLayout) v.findViewById(R.id.ll_route_item_bg);
            //站台名称
            TextView routeDetailStopName = (TextView) v.findViewById(R.id.routeDetailStopName);
            routeDetailStopName.setText(stops.get(i).getStopName());

            ImageView tv_arrow = (ImageView) v.findViewById(R.id.tv_arrow);
            ImageView tv_alarm = (ImageView) v.findViewById(R.id.tv_alarm);
            setItemRightIcon(stops.get(i), tv_arrow, tv_alarm);
            //站台序号
            TextView messageCount = (TextView) v.findViewById(R.id.stopIndex);
            messageCount.setText(String.valueOf(stops.get(i).getIndex()));

            // getSeq is read before minDistance, which rewrites upStopSeq on each call. So from
            // the second row on, the opposite direction's sequence is the nearest stop of the
            // route being drawn.
            int index = getSeq();
            double distance = minDistance(route, i);
            // nowDistance becomes the distance to the route's nearest stop, which is the same for
            // every row.
            nowDistance = (float) distance;
            // Sequences are 1-based and rows 0-based: with sequence 4, the row at position 3 gets
            // the red distance text and the location marker.
            if (index != -1 && index - 1 == i) {
                if (nowDistance != -1) {
                    routeDetailStopName.setText(getString(R.string.map_from_stop_walk_distance, stops.get(i).getStopName(), UIUtil.getFriendlyDistance(this, nowDistance)));
                    routeDetailStopName.setTextColor(ContextCompat.getColor(this, R.color.font_light_red));
                }
                ImageView locationImageView = (ImageView) v.findViewById(R.id.show_passenger_location);
                locationImageView.setImageResource(R.drawable.ic_bus_line_loc);
                locationImageView.setVisibility(View.VISIBLE);
                // The row position is kept so showMap can pass it on.
                mLocationPostion = i;
            }
            //点击item查看其余的显示信息
            ll_route_item_bg.setOnClickListener(this);
            // The tag is the 0-based row position; onClick and showSetBellPop use it to index the
            // stops.
            ll_route_item_bg.setTag(i);
            itemtextViews.add(tv_arrow);
            alarmImaeViews.add(tv_alarm);
            if (type == 0)
                routeDetailLayout.addView(v);
        }
    }

    /**
     * A row shows the boarding or alighting icon when its stop id matches the loaded alarm; if
     * both match, the alighting icon wins because it is set last.
     */
    private void setItemRightIcon(Stop stop, ImageView tv_arrow, ImageView tv_alarm) {
        tv_arrow.setBackgroundResource(isShowBell ? R.drawable.alarm_normal : R.drawable.arrow_right);
        tv_alarm.setVisibility(View.INVISIBLE);
        if (alarmStopUp != null && alarmStopUp.getStopId() == stop.getStopId()) {
            tv_alarm.setVisibility(View.VISIBLE);
            tv_alarm.setBackgroundResource(R.drawable.alarm_up);
        }
        if (alarmDown != null && alarmDown.getStopId() == stop.getStopId()) {
            tv_alarm.setVisibility(View.VISIBLE);
            tv_alarm.setBackgroundResource(R.drawable.alarm_down);
        }
    }

    /**
     * Runs the same scan as findNearestStop, but the winner always goes to upStopSeq and the
     * smallest distance is returned; an empty stop list returns 0.
     */
    private double minDistance(Route route, int i) {
        sortLatLng = new ArrayList<>();
        double locLat = Session.currentLocation.getLatitude();
        double locLng = Session.currentLocation.getLongitude();
        double distance = 0;
        for (Stop s : route.getStops()) {
            double tmp = AMapUtil.getDistanceByLatLng(locLat, locLng, s.getLatitude(), s.getLongitude());
            if (distance == 0) {
                distance = tmp;
                upStopSeq = 1;
            }
            if (distance > tmp) {
                distance = tmp;
                upStopSeq = s.getIndex();
            }
        }
        return distance;
    }

    List<Float> sortLatLng;


    void clearView() {
        routeDetailLayout.removeAllViews();
    }

    //更新站点状态，以及到站车辆
    void updateView(List<LiveBusInfo> list) {
        // Clears the icons from the earlier reply first. minStop starts at 100, which stands for
        // no bus found before the user's stop.
        notifyDataChange();
        int minStop = 100;
        int seq = getSeq();
        for (LiveBusInfo liveBusInfo : list) {
            if (liveBusInfo.getLastStopSequence() < 0) {
                continue;
            }
            int index = liveBusInfo.getLastStopSequence();

            // The bus's last stop sequence is 1-based, so its row is at sequence - 1. A sequence
            // of 0 or one beyond the rows gives null from getChildAt, and that bus is skipped.
            RelativeLayout v = (RelativeLayout) routeDetailLayout.getChildAt(index - 1);
            if (v != null) {
                ImageView imageView = (ImageView) v.findViewById(R.id.showImage);
                ImageView onWayBus = (ImageView) v.findViewById(R.id.bus_on_way);

                // A bus within 100 m of its last stop is drawn on that stop: one at or before the
                // user's stop gets the approaching icon and a later one gets the passed icon.
                if (isOnStopPosition(liveBusInfo)) {
                    if (onWayBus != null) {
                        onWayBus.setVisibility(View.INVISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    if (index <= seq) {
                        imageView.setImageResource(R.drawable.ic_bus_line_bus);
                    } else {
                        imageView.setImageResource(R.drawable.ic_bus_line_pass_bus);
                    }
                } else {
                    // A bus between stops uses the on-way icon when the row layout has one; here
                    // only buses strictly before the user's stop count as approaching.
                    if (onWayBus != null) {
                        onWayBus.setVisibility(View.VISIBLE);
                        if (index < seq) {
                            onWayBus.setImageResource(R.drawable.ic_bus_line_bus);
                        } else {
                            onWayBus.setImageResource(R.drawable.ic_bus_line_pass_bus);
                        }
                    }
                }
                minStop = getMinStop(minStop, liveBusInfo);
            }
        }

        // Example: with the user at sequence 8 and buses last at 5 and 7, minStop is 1, so the
        // text includes that stop count. A bus at the user's stop gives 0 and falls back to the
        // distance-only text, as having no bus does.
        if (seq > 0) {
            RelativeLayout v = (RelativeLayout) routeDetailLayout.getChildAt(seq - 1);
            if (v != null) {
                TextView routeDetailStopName = (TextView) v.findViewById(R.id.routeDetailStopName);
                if (minStop < 100 && minStop > 0) {
                    routeDetailStopName.setText(getString(R.string.from_stop_walk_distance, route.getStops().get(seq - 1).getStopName(), UIUtil.getFriendlyDistance(this, nowDistance), minStop));
                } else {
                    routeDetailStopName.setText(getString(R.string.map_from_stop_walk_distance, route.getStops().get(seq - 1).getStopName(), UIUtil.getFriendlyDistance(this, nowDistance)));
                }
            }
        }

    }

    /**
     * Counts stops from a bus to the user's stop. Buses past it give a negative count and are
     * ignored, and the smaller count is kept.
     */
    private int getMinStop(int minStop, LiveBusInfo liveBusInfo) {
        if (liveBusInfo.getLastStopSequence() != null) {
            int ms = getSeq() - liveBusInfo.getLastStopSequence();
            if (ms >= 0 && ms < minStop) {
                minStop = ms;
            }
        }
        return minStop;
    }

    //重置每个站点上的车辆图标，只保留当前站点的标记
    void notifyDataChange() {
        // Hides every on-way icon and shows the stop icon only on the user's row, so buses from an
        // earlier reply don't linger.
        int count = routeDetailLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout v = (RelativeLayout) routeDetailLayout.getChildAt(i);
            ImageView imageView = (ImageView) v.findViewById(R.id.showImage);
            ImageView onWayBus = (ImageView) v.findViewById(R.id.bus_on_way);
            int index = getSeq();
            if (index != -1 && index - 1 == i) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            if (onWayBus != null) {
                onWayBus.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Measures in metres, with Location.distanceBetween, from the bus to the stop whose index
     * equals the bus's last stop sequence. When no stop matches, result stays 0 and the bus counts
     * as on the stop.
     */
    boolean isOnStopPosition(LiveBusInfo liveBusInfo) {
        float result[] = new float[1];
        for (Stop stop : route.getStops()) {
            if (stop.getIndex() == liveBusInfo.getLastStopSequence()) {
                Location.distanceBetween(stop.getLatitude(), stop.getLongitude(), liveBusInfo.getLatitude(), liveBusInfo.getLongitude(), result);
            }
        }
        return result[0] < 100;
    }

    @Override
    public void onClick(View v) {
        //站点上的上下车闹铃系统
        if (isShowBell && v.getTag() != null) {
            showSetBellPop((int) v.getTag());
        } else {
            Intent intent = new Intent(this, RouteMapActivity.class);
            intent.putExtra("route", route);
            if (v.getTag() != null) {
                intent.putExtra("currentStopSeq", (int) v.getTag());
            } else {
                intent.putExtra("currentStopSeq", nowStopSeq);
            }
            intent.putExtra("upStopSq", getSeq());
            startActivity(intent);
        }
    }

    private void showSetBellPop(int position) {
        // position indexes route.getStops(), so it must be a row position of the shown route.
        Stop stop = route.getStops().get(position);
        final int finalPosition = position;
        final Stop finalStop = stop;
        alarmPop.showPopWindow(new AlarmPop.ButtonClick() {
            @Override
            public void clickUp() {
                clickUpResult(finalPosition, finalStop);
            }

            @Override
            public void clickDown() {
                clickDownResult(finalPosition, finalStop);
            }

            @Override
            public void cancle() {
                // Cancelling leaves bell mode and puts the arrows back on every row.
                isShowBell = false;
                notifyItemViewHideOrHideBell(isShowBell ? 1 : 0);
            }
        });
    }

    private void clickUpResult(int position, Stop finalStop) {

        // A boarding alarm is refused when an alighting alarm sits at an earlier row; the indexes
        // compared are the row positions stored by buildAlarmStop. Example: with an alighting
        // alarm at row 5, row 7 is refused and row 3 is accepted. The view is refreshed either
        // way.
        if (alarmDown != null && position > alarmDown.getIndex()) {
            notifyItemAlarmViewChange(0, position);
            Toast.makeText(this, "上车闹铃不可以设置在下车闹铃后", Toast.LENGTH_SHORT).show();
        } else {
            // If this stop already holds any alarm of the user, the old boarding alarm and any
            // alighting alarm on this same stop are removed before inserting, so the stop keeps
            // one alarm; this branch shows no success toast.
            if (itemIsInAlarm(finalStop)) {
                try {
                    if (alarmStopUp != null) {
                        alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());
                    }
                    if (alarmDown != null) {
                        if (alarmDown.getStopId() == finalStop.getStopId()) {
                            alarmDB.delete(alarmDown.getStopId(), Session.currentCity.getCityCode());
                        }
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, false, position));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                // Otherwise only the previous boarding alarm is replaced.
                try {
                    if (alarmStopUp != null) {
                        alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, false, position));
                    Toast.makeText(this, "到站闹铃添加成功", Toast.LENGTH_SHORT).show();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            notifyItemAlarmViewChange(0, position);
            // BusAlarmManager is notified after the database change.
            BusAlarmManager.getManager().reWork();
        }
    }

    /**
     * Closes the popup, leaves bell mode and requests the route again, so initView redraws every
     * alarm icon from the database. Until that reply arrives, the tapped row shows the new icon: 0
     * for boarding, 1 for alighting, and any other value hides it.
     */
    private void notifyItemAlarmViewChange(int i, int position) {
        alarmPop.dismissWindow();
        isShowBell = false;
        if (isUpNearby) {
            presenter.sendGrs(RouteDetailActivity.this, routeId);
        } else {
            presenter.sendGrs(RouteDetailActivity.this, anotherRouteId);
        }
        if (alarmImaeViews != null && alarmImaeViews.size() > 0) {
            if (i == 0) {
                alarmImaeViews.get(position).setBackgroundResource(R.drawable.alarm_up);
            } else if (i == 1) {
                alarmImaeViews.get(position).setBackgroundResource(R.drawable.alarm_down);
            } else {
                alarmImaeViews.get(position).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirrors clickUpResult for alighting alarms (type 1): it is refused when the boarding alarm
     * sits at a later row, and a replacement removes the old alighting alarm and any boarding
     * alarm on the same stop.
     */
    private void clickDownResult(int position, Stop finalStop) {

        if (alarmStopUp != null && position < alarmStopUp.getIndex()) {
            notifyItemAlarmViewChange(1, position);
            Toast.makeText(this, "上车闹铃不可以设置在下车闹铃后", Toast.LENGTH_SHORT).show();
        } else {
            if (itemIsInAlarm(finalStop)) {
                try {
                    if (alarmStopUp != null) {
                        if (alarmStopUp.getStopId() == finalStop.getStopId()) {
                            alarmDB.delete(alarmStopUp.getStopId(), Session.currentCity.getCityCode());
                        }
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
                    if (alarmDown != null) {
                        alarmDB.delete(alarmDown.getStopId(), Session.currentCity.getCityCode());
                    }
                    alarmDB.insert(buildAlarmStop(route, finalStop, true, position));
                    Toast.makeText(this, "下车闹铃添加成功", Toast.LENGTH_SHORT).show();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            notifyItemAlarmViewChange(1, position);
            BusAlarmManager.getManager().reWork();
        }
    }

    /**
     * Searches alarmStops, which holds all of the user's alarms across routes, for the stop id.
     * The list reflects the last getAlarmData, which initView runs before any row exists to tap.
     */
    private boolean itemIsInAlarm(Stop stoptop) {
        boolean b = false;
        for (AlarmStop stop : alarmStops) {
            if (stop.getStopId() == stoptop.getStopId()) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * isReal true makes an alighting alarm (type 1) and false a boarding one (type 0). index is
     * the row position the ordering checks compare, and isAlarmed starts at 0.
     */
    private AlarmStop buildAlarmStop(Route route, Stop stop, boolean isReal, int index) {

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
        as.setType(isReal ? 1 : 0);
        return as;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the four receivers that onCreate registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGRS);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGRRS);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverGLDP);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in front; onResume starts it again.
        presenter.stopGetBusPosition();
    }

    /**
     * Reads the favorite state for the current user by route name rather than route id, then sets
     * the icon and label to match; it does nothing until a route is shown.
     */
    void checkFavoriteInitView() {
        if (route != null) {
            RouteFavoriteEntity routeFav = dao.selectOne(getUserId_2(), route.getRouteName());
            isFavorite = routeFav != null;
            if (isFavorite) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bus_detail_collection);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ivSave.setImageDrawable(drawable);
                tvSave.setText(getString(R.string.cancle_collect));
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bus_detail_collection_no);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ivSave.setImageDrawable(drawable);
                tvSave.setText(getString(R.string.favorite));
            }
        }
    }

    /**
     * Row position of the user's nearest stop from the last row build; it stays 0 until a row
     * matches.
     */
    private int mLocationPostion;

    /**
     * 展示线路图
     */
    void showMap() {
        // 检查线路数据是否获取
        if (route == null) {
            PBToast.showShortToast(this, "线路数据获取中");
            return;
        }
        // The map gets the row position of the user's stop and the current direction's sequence.
        Intent intent = new Intent(this, RouteMapActivity.class);
        intent.putExtra("route", route);
        intent.putExtra("currentStopSeq", mLocationPostion);
        intent.putExtra("upStopSq", getSeq());
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // putInt unboxes the Integer fields that initParam sets, and initParam reads these keys
        // back after recreation.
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
        // Presenter callback: on success the state is reread from the database; on failure the
        // label goes back to its unfavorited text.
        if (success) {
            checkFavoriteInitView();
            tvSave.setText(getString(R.string.cancle_collect));
            showToast(getString(R.string.favorited));
        } else {
            showToast(getString(R.string.collect_erro));
            tvSave.setText(getString(R.string.favorite));
        }
    }


    @Override
    public void unFaviteRoute(boolean success) {
        // On success the state is reread from the database; on failure the label goes back to its
        // favorited text.
        if (success) {
            checkFavoriteInitView();
            tvSave.setText(getString(R.string.favorite));
            showToast(getString(R.string.cancle_collect));
        } else {
            showToast(getString(R.string.cancle_like_erro));
            tvSave.setText(getString(R.string.cancle_collect));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open alarm popup, tracked by a static flag in AlarmPop, and leaves
        // bell mode; only when no popup is open does it leave the screen.
        if (AlarmPop.POP_STATE_OPEN) {
            alarmPop.dismissWindow();
            isShowBell = false;
            notifyItemViewHideOrHideBell(isShowBell ? 1 : 0);
        } else {
            super.onBackPressed();
        }
    }
}
