/*
 * Shows a bus route as a horizontally scrolling row of stops and, above it, a panel summarising up
 * to three buses approaching the selected stop. setData stores the stops and picks the selected
 * index (nowMyLocation), which the adapter, the summary logic and the button handlers all read.
 * setLiveBusData drops buses sitting at the first stop, hands the rest to the adapter and, only
 * when setHasLiveUI has set the flag to 1, rebuilds the summary. The summary groups buses by stop
 * index, keeps those at or before the selected stop, takes up to three and fills one, two or three
 * rows. Tapping a stop in the row changes the selection and rebuilds the summary.
 */
package com.beltezo.android.zjcx.ui.view.horizontalrouteview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.beltezo.protocol.vo.LiveBusInfo;
import com.dalretia.beltezo.protocol.vo.Route;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.ui.activity.BusTimeTableActivity;
import com.beltezo.android.zjcx.ui.activity.HorBusRouteChooseActivity;
import com.beltezo.android.zjcx.util.UIUtil;
import com.brinevik.android.amap.util.AMapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HorizontalBusRouteview extends LinearLayout implements View.OnClickListener {
    private Context context;
    private RecyclerView rv_route;
    //条目转动器
    private LinearLayoutManager linearLayoutManager;
    //使用的适配器，继承 RecyclerView.Adapter
    private HorizontalRvAdapter adapter;
    //屏幕宽度
    int width;
    /**
     * Kept only so initView can read the display width once; width is in pixels and is used later
     * to centre the selected stop.
     */
    WindowManager wm;
    //数据源
    private List<Stop> stops = new ArrayList<>();
    //返回的实时公交的数据
    private List<LiveBusInfo> liveList = new ArrayList<>();
    /**
     * Never assigned or read in this class.
     */
    private Route route;
    //当前我所在的位置
    private int nowMyLocation = -1;
    //选择的站点名称
    private String nowChoseStationName = "";
    //有没有实时的连接
    private int haseLiveData = 0;
    //本站所有车的索引
    private List<Integer> beforeMyBusIndex = new ArrayList<>();
    //所有的车Map
    private HashMap<Integer, ArrayList<LiveBusInfo>> beforeMyBusMap = new HashMap<Integer, ArrayList<LiveBusInfo>>();
    //最后要显示的车
    private ArrayList<LiveBusInfo> beforeBusList = new ArrayList<>();

    /*=================================================================
     *        初始化组件
     *=================================================================
     */
    private LinearLayout ll_info_first, ll_info_second, ll_info_third, ll_tip;
    private TextView tv_away_station_first, tv_away_distance_first;     //第一行的组件
    private TextView tv_away_station_second, tv_away_distance_second;   //第二行的组件
    private TextView tv_away_station_third, tv_away_distance_third;     //第三行的组件
    private ImageView iv_radio_first, iv_radio_second, iv_radio_third;  //三行的雷达
    private RelativeLayout rl_radio_bg_first, rl_radio_bg_second, rl_radio_bg_third;//三行雷达的后面的圆
    private LinearLayout ll_check_same_station, ll_check_time_chart;
    private ImageView no_bus_info_icon;

    /**
     * Stop id of the current selection; setData and the item click listener set it before a
     * FIND_NER_BY_ID lookup reads it.
     */
    private long nowChooseStationId;

    public HorizontalBusRouteview(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HorizontalBusRouteview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HorizontalBusRouteview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    //初始化组件（加载控件，绑定点击）
    private void initView() {
        // Must run before any scroll, since moveSelectToMid halves width to centre the chosen
        // stop.
        wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this with the two-argument form attaches the layout as a child, so the
        // findViewById calls below search the inflated tree.
        inflater.inflate(R.layout.layout_horizatal_route, this);

        rv_route = (RecyclerView) findViewById(R.id.rv_route);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_route.setLayoutManager(linearLayoutManager);
        // The adapter reports taps through onItemClickListener, a field initialised at
        // declaration; field initialisers run before the constructor body, so it is already
        // non-null here.
        adapter = new HorizontalRvAdapter(context, onItemClickListener);
        rv_route.setAdapter(adapter);
        rv_route.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Must follow the inflate, because it looks up views inside the inflated layout.
        initTopView();
    }

    //初始化第一行组件
    private void initTopView() {


        ll_info_first = (LinearLayout) findViewById(R.id.ll_info_first);
        ll_info_second = (LinearLayout) findViewById(R.id.ll_info_second);
        ll_info_third = (LinearLayout) findViewById(R.id.ll_info_third);
        tv_away_station_first = (TextView) findViewById(R.id.tv_away_station_first);
        tv_away_distance_first = (TextView) findViewById(R.id.tv_away_distance_first);
        tv_away_station_second = (TextView) findViewById(R.id.tv_away_station_second);
        tv_away_distance_second = (TextView) findViewById(R.id.tv_away_distance_second);
        tv_away_station_third = (TextView) findViewById(R.id.tv_away_station_third);
        tv_away_distance_third = (TextView) findViewById(R.id.tv_away_distance_third);

        ll_check_same_station = (LinearLayout) findViewById(R.id.ll_check_same_station);
        ll_check_time_chart = (LinearLayout) findViewById(R.id.ll_check_time_chart);

        iv_radio_first = (ImageView) findViewById(R.id.iv_radio_first);
        iv_radio_second = (ImageView) findViewById(R.id.iv_radio_second);
        iv_radio_third = (ImageView) findViewById(R.id.iv_radio_third);
        rl_radio_bg_first = (RelativeLayout) findViewById(R.id.rl_radio_bg_first);
        rl_radio_bg_second = (RelativeLayout) findViewById(R.id.rl_radio_bg_second);
        rl_radio_bg_third = (RelativeLayout) findViewById(R.id.rl_radio_bg_third);
        no_bus_info_icon = (ImageView) findViewById(R.id.no_bus_info_icon);
        // Both top buttons route to onClick on this view, which tells them apart by view id.
        ll_check_same_station.setOnClickListener(this);
        ll_check_time_chart.setOnClickListener(this);
    }

    //外部调用，设置数据源（站点列表，线路名称，是否切换方向，选中站点id）
    public void setData(List<Stop> stops, String routeName, boolean isChageDirction, long nowStationId) {
        // stops must be non-null: toString is called on it before anything else.
        Log.d("横版公交设置数据", stops.toString());
        this.stops = stops;
        this.routeName = routeName;
        // An id of -1 means no stop was chosen explicitly; in that case the index is recomputed
        // only when the direction changes, otherwise the previous nowMyLocation is kept.
        if (nowStationId != -1) {
            nowChooseStationId = nowStationId;
            this.nowMyLocation = findNearMyLocation(FIND_NER_BY_ID);
        } else {
            if (isChageDirction) {
                // Matching by name keeps the same station selected after the direction flips,
                // because stop ids differ between directions while names can repeat.
                this.nowMyLocation = findNearMyLocation(FIND_NER_BY_NAME);
            }
        }

        // The adapter gets the same index the summary panel uses, so the highlighted stop and the
        // arrival rows stay in step.
        adapter.setDatas(this.stops, nowMyLocation, routeName);
        moveSelectToMid();
    }

    //外部调用设置闹钟状态
    public void changeAlarmUI() {
        adapter.notifyAlarmUiChange();
    }

    //查找选中站点的位置：按站点id查找，或按站点名称查找，名称不在线路上时取离定位点最近的站点
    private static final int FIND_NER_BY_ID = 0;
    /**
     * findNearMyLocation compares type against the literal 0, so FIND_NER_BY_ID selects the id
     * search and any other value selects the name search.
     */
    private static final int FIND_NER_BY_NAME = 1;
    String routeName;

    /**
     * Returns -1 when the list is null or has fewer than two stops, or when no stop has the chosen
     * id. The listener is told the new index, and the selected name is updated, only when a
     * listener is registered.
     */
    public int findNearMyLocation(int type) {
        if (stops != null && stops.size() > 1) {
            if (type == 0) {
                for (int i = 0; i < stops.size(); i++) {
                    if (nowChooseStationId == stops.get(i).getStopId()) {
                        if (locationChangeICallBack != null) {
                            locationChangeICallBack.chooseLocationChange(i);
                            nowChoseStationName = stops.get(i).getStopName();
                        }
                        return i;
                    }
                }
            } else {
                ArrayList<String> stopName = new ArrayList<>();
                for (Stop stop : stops) {
                    stopName.add(stop.getStopName());
                }
                // A name that is no longer on this route falls through to the nearest-stop search,
                // which also resets nowChoseStationName to the name of the stop it picks.
                if (stopName.contains(nowChoseStationName)) {
                    for (int i = 0; i < stops.size(); i++) {
                        if (!TextUtils.isEmpty(nowChoseStationName) && !TextUtils.isEmpty(stops.get(i).getStopName())) {
                            if (nowChoseStationName.equals(stops.get(i).getStopName())) {
                                if (locationChangeICallBack != null) {
                                    locationChangeICallBack.chooseLocationChange(i);
                                    nowChoseStationName = stops.get(i).getStopName();
                                }
                                return i;
                            }
                        }

                    }
                } else {
                    int posiotn = findNearestStop(stops);
                    if (locationChangeICallBack != null) {
                        locationChangeICallBack.chooseLocationChange(posiotn);
                    }
                    return posiotn;
                }
            }


        }
        return -1;
    }

    /**
     * 找到离定位点距离最近的Stop的下标
     *
     * @param list
     * @return
     */
    private int findNearestStop(List<Stop> list) {

        // Session.currentLocation must be non-null here; the first getLatitude call dereferences
        // it.
        if (list == null) {
            return 0;
        } else {
            double l_lat = Session.currentLocation.getLatitude();
            double l_lon = Session.currentLocation.getLongitude();
            double offset, old = 0.0;
            int nearestIndex = 0;

            for (Stop s : list) {
                offset = AMapUtil.getDistanceByLatLng(l_lat, l_lon, s.getLatitude(), s.getLongitude());
                // The first distance becomes the starting minimum. Any later stop that is strictly
                // closer replaces it, and its index is taken from the stop's own 1-based getIndex.
                // Example: distances 300, 120, 200 for stops with getIndex 1, 2, 3 give index 1.
                if (old == 0.0) {
                    old = offset;
                    nearestIndex = 0;
                    nowChoseStationName = s.getStopName();

                }
                if (old > offset) {
                    old = offset;
                    nearestIndex = s.getIndex() - 1;
                    nowChoseStationName = s.getStopName();


                }
            }

            return nearestIndex;
        }
    }

    //获取公交数据
    public void setLiveBusData(List<LiveBusInfo> list) {
        // The filtered list is what the adapter, the summary and the time-table screen all see.
        liveList = removeFirstStopData(list);
        adapter.setLiveBusDatas(liveList);
        // Only the value 1 refreshes the summary here. The item click path refreshes for any
        // non-zero value.
        if (haseLiveData == 1) {
            resultArriveBusData();
        }
    }

    /**
     * 将返回数据中位于首站且停在站点位置的数据去除
     *
     * @param list
     * @return
     */
    private List<LiveBusInfo> removeFirstStopData(List<LiveBusInfo> list) {
        // Despite its name, removeList holds the buses that are kept.
        List<LiveBusInfo> removeList = new ArrayList<>();
        for (LiveBusInfo liveBusInfo : list) {
            // getLastStopSequence is 1-based, so minus one gives the 0-based stop index. A bus
            // whose last stop is the first stop is kept only while it is 20 m or more away from
            // it.
            if (liveBusInfo.getLastStopSequence() - 1 == 0) {
                if (!isOnStopPosition(liveBusInfo)) {
                    removeList.add(liveBusInfo);
                }
            } else {
                removeList.add(liveBusInfo);
            }
        }
        return removeList;
    }

    //解析实时公交数据
    private void resultArriveBusData() {
        //将本站所有车数据存入
        resultAllBeforeMyBus();
        //将本站的前面的三辆车取出来（多余本站的车取三辆，只够取本站余下的车）
        resultAllBeforeMyBusList();
        // The row count follows the list size: zero shows the waiting tip, and three or more fills
        // all three rows.
        if (beforeBusList != null) {
            if (beforeBusList.size() == 0) {
                setWaiteDepartCarUI();
            } else if (beforeBusList.size() == 1) {
                setOneCarArriveUI();
            } else if (beforeBusList.size() == 2) {
                setTwoCarArriveUI();
            } else if (beforeBusList.size() > 2) {
                setThreeCarArriveUI();
            }
        }
    }

    /**
     * 将本站所有车数据存入
     */
    private void resultAllBeforeMyBus() {
        // Both collections are rebuilt from scratch on each refresh, so buses from an earlier
        // update never linger.
        beforeMyBusMap.clear();
        beforeMyBusIndex.clear();
        for (LiveBusInfo liveBusInfo : liveList) {
            // Buses whose last stop is past the selected index have already gone by and are
            // skipped.
            if (liveBusInfo.getLastStopSequence() - 1 > nowMyLocation) {
                continue;
            } else if (liveBusInfo.getLastStopSequence() - 1 == nowMyLocation) {
                // A bus whose last stop is the selected one counts only while it is within 20 m of
                // it, meaning it is in the station. Otherwise it has just left and is dropped.
                if (isOnStopPosition(liveBusInfo)) {
                    if (beforeMyBusMap.get(liveBusInfo.getLastStopSequence() - 1) != null) {
                        ArrayList<LiveBusInfo> tpList = beforeMyBusMap.get(liveBusInfo.getLastStopSequence() - 1);
                        tpList.add(liveBusInfo);
                        beforeMyBusMap.put(liveBusInfo.getLastStopSequence() - 1, tpList);
                    } else {
                        ArrayList<LiveBusInfo> list = new ArrayList<LiveBusInfo>();
                        list.add(liveBusInfo);
                        beforeMyBusMap.put(liveBusInfo.getLastStopSequence() - 1, list);
                    }
                    if (!beforeMyBusIndex.contains(liveBusInfo.getLastStopSequence() - 1))
                        beforeMyBusIndex.add(liveBusInfo.getLastStopSequence() - 1);
                }
                continue;
            } else {
                if (beforeMyBusMap.get(liveBusInfo.getLastStopSequence() - 1) != null) {
                    ArrayList<LiveBusInfo> tpList = beforeMyBusMap.get(liveBusInfo.getLastStopSequence() - 1);
                    tpList.add(liveBusInfo);
                    beforeMyBusMap.put(liveBusInfo.getLastStopSequence() - 1, tpList);
                } else {
                    ArrayList<LiveBusInfo> list = new ArrayList<LiveBusInfo>();
                    list.add(liveBusInfo);
                    beforeMyBusMap.put(liveBusInfo.getLastStopSequence() - 1, list);
                }
                if (!beforeMyBusIndex.contains(liveBusInfo.getLastStopSequence() - 1))
                    beforeMyBusIndex.add(liveBusInfo.getLastStopSequence() - 1);
            }
        }
        // Descending order puts the stop nearest to (and at) the selected one first. Example:
        // nowMyLocation 5 with buses at indices 3, 5 and 1 gives [5, 3, 1].
        Collections.sort(beforeMyBusIndex, Collections.reverseOrder());
    }

    //将本站的前面的三辆车取出来（多余本站的车取三辆，只够取本站余下的车）
    private void resultAllBeforeMyBusList() {

        beforeBusList.clear();

        // Walks stops from nearest to farthest and stops after three buses. Only the first bus
        // grouped at the selected stop is taken, because setTopItemUI shows the size of that group
        // as a count. With fewer than three buses the list is not distance-sorted and stays in
        // stop order.
        for (Integer integer : beforeMyBusIndex) {
            ArrayList<LiveBusInfo> datas = beforeMyBusMap.get(integer);
            int sumh = 0;
            for (LiveBusInfo liveBusInfo : datas) {
                // sumh is reset for every index and is only incremented in the else branch, so it
                // limits picks only for the group at the selected stop.
                if (liveBusInfo.getLastStopSequence() - 1 != nowMyLocation) {
                    beforeBusList.add(liveBusInfo);

                    if (beforeBusList.size() == 3) {
                        beforeBusList = paxu(beforeBusList);
                        return;
                    }
                } else {
                    //本站的车只取一辆
                    if (sumh == 0) {

                        beforeBusList.add(liveBusInfo);
                        if (beforeBusList.size() == 3) {
                            beforeBusList = paxu(beforeBusList);
                            return;
                        }
                        sumh++;
                    }
                }
            }
        }
    }

    /**
     * 根据距本站距离远近进行排序
     *
     * @param beforeBusList
     * @return
     */
    private ArrayList<LiveBusInfo> paxu(ArrayList<LiveBusInfo> beforeBusList) {
        ArrayList<Integer> distance = new ArrayList<>();
        HashMap<Integer, LiveBusInfo> liveMap = new HashMap<Integer, LiveBusInfo>();
        ArrayList<LiveBusInfo> array = new ArrayList<>();
        for (int i = 0; i < beforeBusList.size(); i++) {
            LiveBusInfo liveBusInfo = beforeBusList.get(i);
            // Distance is measured to the selected stop and truncated to whole metres.
            int distanceIndex = (int) AMapUtil.getDistanceByLatLng(liveBusInfo.getLatitude(), liveBusInfo.getLongitude(),
                    stops.get(nowMyLocation).getLatitude(), stops.get(nowMyLocation).getLongitude());
            // Key orders by distance first, then by list position, so equal distances stay distinct.
            int key = distanceIndex * beforeBusList.size() + i;
            // Example with three buses at 120, 50 and 120 m: the keys are 360, 151 and 362, so the
            // output order is the second, first and third bus.
            liveMap.put(key, liveBusInfo);
            distance.add(key);
        }
        Collections.sort(distance);
        for (Integer integer : distance) {
            array.add(liveMap.get(integer));
        }
        return array;
    }

    /**
     * 公交车位置与其所在站点距离小于20米则视为进站
     *
     * @param liveBusInfo
     * @return
     */
    boolean isOnStopPosition(LiveBusInfo liveBusInfo) {
        // results[0] starts at 0, so if no stop's getIndex equals the bus's last stop sequence,
        // the bus is treated as being at its stop.
        float results[] = new float[1];
        for (Stop stop : stops) {
            // Compares the 1-based stop index with the 1-based sequence directly, so no minus one
            // is needed here.
            if (stop.getIndex() == liveBusInfo.getLastStopSequence()) {
                Location.distanceBetween(stop.getLatitude(), stop.getLongitude(), liveBusInfo.getLatitude(), liveBusInfo.getLongitude(), results);
            }
        }

        return results[0] < 20.0;
    }

    //当没有车在发出来的时候
    private void setWaiteDepartCarUI() {
        setTipsUI("等待发车");
    }

    //当只有一辆一个车的时候
    private void setOneCarArriveUI() {
        LiveBusInfo liveBusInfo = beforeBusList.get(0);

        // Each arrival layout hides the no-data icon that setTipsUI shows, and hides the rows it
        // does not fill.
        no_bus_info_icon.setVisibility(GONE);
        ll_info_first.setVisibility(VISIBLE);
        ll_info_second.setVisibility(GONE);
        ll_info_third.setVisibility(GONE);

        setTopItemUI(liveBusInfo, tv_away_station_first, tv_away_distance_first, rl_radio_bg_first, iv_radio_first);


    }

    private void setTwoCarArriveUI() {
        LiveBusInfo firstBusInfo = beforeBusList.get(0);
        LiveBusInfo secondBusInfo = beforeBusList.get(1);

        no_bus_info_icon.setVisibility(GONE);
        ll_info_first.setVisibility(VISIBLE);
        ll_info_second.setVisibility(VISIBLE);
        ll_info_third.setVisibility(GONE);

        setTopItemUI(firstBusInfo, tv_away_station_first, tv_away_distance_first, rl_radio_bg_first, iv_radio_first);
        setTopItemUI(secondBusInfo, tv_away_station_second, tv_away_distance_second, rl_radio_bg_second, iv_radio_second);
    }

    private void setThreeCarArriveUI() {
        LiveBusInfo firstBusInfo = beforeBusList.get(0);
        LiveBusInfo secondBusInfo = beforeBusList.get(1);
        LiveBusInfo thirdBusInfo = beforeBusList.get(2);

        no_bus_info_icon.setVisibility(GONE);
        ll_info_first.setVisibility(VISIBLE);
        ll_info_second.setVisibility(VISIBLE);
        ll_info_third.setVisibility(VISIBLE);

        setTopItemUI(firstBusInfo, tv_away_station_first, tv_away_distance_first, rl_radio_bg_first, iv_radio_first);
        setTopItemUI(secondBusInfo, tv_away_station_second, tv_away_distance_second, rl_radio_bg_second, iv_radio_second);
        setTopItemUI(thirdBusInfo, tv_away_station_third, tv_away_distance_third, rl_radio_bg_third, iv_radio_third);
    }

    private void setTopItemUI(LiveBusInfo liveBusInfo,
                              TextView tv_away_station, TextView tv_away_distancet,
                              RelativeLayout rl_radio_bg, ImageView iv_radio) {
        // Text size, colour and drawables are reset on every call because setTipsUI restyles the
        // second row's label, and these rows are reused between updates.
        tv_away_station.setTextSize(20);
        tv_away_station.setTextColor(context.getResources().getColor(R.color.font_blue));
        tv_away_station.setCompoundDrawables(null, null, null, null);
        int size = 0;
        /**
         * 车就在当前站点
         */
        if (liveBusInfo.getLastStopSequence() - 1 == nowMyLocation) {
            // Looks up the group keyed by the selected stop. resultAllBeforeMyBus filled it with
            // the buses within 20 m of that stop, so its size is how many are in the station.
            size = beforeMyBusMap.get(liveBusInfo.getLastStopSequence() - 1).size();
        }
        if (nowMyLocation == liveBusInfo.getLastStopSequence() - 1) {

            tv_away_station.setText("已进站");
            rl_radio_bg.setVisibility(GONE);
            if (size > 1) {
                tv_away_distancet.setVisibility(VISIBLE);
                tv_away_distancet.setText(size + "辆");
            } else {
                tv_away_distancet.setVisibility(GONE);
            }

        } else {
            int distanceIndex = (int) AMapUtil.getDistanceByLatLng(liveBusInfo.getLatitude(), liveBusInfo.getLongitude(),
                    stops.get(nowMyLocation).getLatitude(), stops.get(nowMyLocation).getLongitude());
            String friendlyDistance = UIUtil.getFriendlyDistance(distanceIndex);
            // Stops still to pass equals nowMyLocation minus the bus's 0-based stop index.
            // Example: selected index 5 and last stop sequence 3 gives 5 - 2 = 3, so "3" is shown
            // with the radar. A difference of 1 shows the arriving-soon text instead.
            if ((nowMyLocation - (liveBusInfo.getLastStopSequence() - 1)) == 1) {
                tv_away_station.setText("即将进站");
                rl_radio_bg.setVisibility(GONE);
            } else {
                tv_away_station.setText((nowMyLocation - (liveBusInfo.getLastStopSequence() - 1)) + "");
                rl_radio_bg.setVisibility(View.VISIBLE);
                // A new AnimationDrawable is loaded and started for each row that shows a stop
                // count.
                AnimationDrawable ad = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.radar);
                // View.setBackground only exists from API 16, so older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT > 15) {
                    iv_radio.setBackground(ad);
                } else {
                    iv_radio.setBackgroundDrawable(ad);
                }
                ad.start();
            }
            tv_away_distancet.setText("约" + friendlyDistance);
            tv_away_distancet.setVisibility(VISIBLE);
        }
        // Restores the time-table button and button backgrounds that setTipsUI hides when there is
        // no data.
        ll_check_time_chart.setVisibility(VISIBLE);
        ll_check_same_station.setBackgroundResource(R.drawable.select_hor_top_left_btn);
        ll_check_time_chart.setBackgroundResource(R.drawable.select_hor_top_right_btn);
    }

    /**
     * 0 means the route has no live service and shows that tip at once. setLiveBusData refreshes
     * the summary only when this is 1.
     */
    public void setHasLiveUI(int hasLiveUI) {
        this.haseLiveData = hasLiveUI;
        if (haseLiveData == 0) {
            setTipsUI("本线路尚未开通公交信息查询");
        }
    }

    /**
     * Reuses the second row as a one-line message in smaller grey text, with the distance and
     * radar hidden and the time-table button removed.
     */
    public void setTipsUI(String text) {

        ll_info_first.setVisibility(GONE);
        ll_info_second.setVisibility(VISIBLE);
        ll_info_third.setVisibility(GONE);

        tv_away_distance_second.setVisibility(GONE);
        rl_radio_bg_second.setVisibility(GONE);
        tv_away_station_second.setText(text);
        tv_away_station_second.setTextColor(context.getResources().getColor(R.color.text_color_one_five_three));
        tv_away_station_second.setTextSize(14);

        no_bus_info_icon.setVisibility(VISIBLE);
        ll_check_time_chart.setVisibility(GONE);
    }

    public void moveSelectToMid() {
        // Puts the selected item's left edge 80 px left of the screen centre.
        linearLayoutManager.scrollToPositionWithOffset(nowMyLocation, width / 2 - 80);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //进入同站点公交路线（选择路线）
            case R.id.ll_check_same_station:
                Intent intent = new Intent(context, HorBusRouteChooseActivity.class);
                // The route-choice screen is opened only when a stop is selected, since its name
                // comes from stops at that index.
                if (nowMyLocation != -1) {
                    intent.putExtra("STOP_NAME", stops.get(nowMyLocation).getStopName());
                    intent.putExtra("IS_HAS_LIVE_DATA", haseLiveData);
                    context.startActivity(intent);
                }
                break;
            //时刻表的跳转
            case R.id.ll_check_time_chart:
                Intent intentBusTie = new Intent(context, BusTimeTableActivity.class);
                // The casts need the stored lists to be Serializable implementations such as
                // ArrayList; nowMyLocation is passed even when it is -1.
                intentBusTie.putExtra("liveBusInfo", (Serializable) liveList);
                intentBusTie.putExtra("stops", (Serializable) stops);
                intentBusTie.putExtra("position", nowMyLocation);
                intentBusTie.putExtra("routeName", routeName);
                context.startActivity(intentBusTie);
                break;
        }

    }

    HorizontalRvAdapter.onItemClickListener onItemClickListener = new HorizontalRvAdapter.onItemClickListener() {
        @Override
        public void onItemClickListener(int position, String stationname, Long ID) {
            // The name is set before the id lookup, which overwrites it with the stop's own name
            // only when a location listener is registered.
            nowChoseStationName = stationname;
            nowChooseStationId = ID;
            nowMyLocation = findNearMyLocation(FIND_NER_BY_ID);

            //固定放在站点中间
            moveSelectToMid();
            rv_route.scrollTo(1, 0);
            // Buses are regrouped against the newly selected stop whenever live data is enabled.
            if (haseLiveData != 0)
                resultArriveBusData();

        }

    };
    /**
     * Optional listener; while it is null, index lookups still return, but the selected name is
     * not updated by the id or name paths.
     */
    private MyLocationChangeICallBack locationChangeICallBack;

    public void setLocationChangeICallBack(MyLocationChangeICallBack locationChangeICallBack) {
        this.locationChangeICallBack = locationChangeICallBack;
    }

}
