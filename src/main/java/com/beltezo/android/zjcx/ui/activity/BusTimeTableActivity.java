/*
 * Lists the live buses heading to one chosen stop of a route, with the bus that has the fewest
 * stops left shown first. The intent extras supply the bus list, the route's stops, the chosen
 * stop index and the route name. sort() groups the buses by how many stops away they are and
 * flattens those groups in ascending order. initView then inflates one row per bus with its
 * straight-line distance, its stop count and a radar animation. A bus whose last stop is the
 * chosen one is shown only when it is within 20 m of that stop.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretia.beltezo.protocol.vo.LiveBusInfo;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.UIUtil;
import com.brinevik.android.amap.util.AMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BusTimeTableActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.route_name)
    TextView routeName;
    @BindView(R.id.stop_name)
    TextView stopName;
    @BindView(R.id.table_list_layout)
    LinearLayout tableListLayout;
    @BindView(R.id.bus_title_table)
    TextView title;

    /**
     * First filled from the intent, then replaced by the sorted list returned from sort().
     */
    private ArrayList<LiveBusInfo> liveBusInfoList = new ArrayList<>();
    private List<Stop> stops = new ArrayList<>();
    /**
     * Index in stops of the chosen stop; it is -1 if the extra is missing.
     */
    private int position;
    private String route_Name;
    private List<Integer> lastSqe = new ArrayList<>();
    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    /**
     * Distinct stop counts seen by sort(), ordered ascending after the grouping loop.
     */
    ArrayList<Integer> distanceList = new ArrayList<>();
    /**
     * Maps a stop count to the buses with that count, kept in input order.
     */
    HashMap<Integer, ArrayList<LiveBusInfo>> map = new HashMap<>();
    /**
     * Flattened result of sort(); it becomes liveBusInfoList.
     */
    ArrayList<LiveBusInfo> mDatas = new ArrayList<>();
    ArrayList<LiveBusInfo> array = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_time_table);
        ButterKnife.bind(this);
        initData();

        // sort() must run after initData has filled position, stops and the bus list, and before
        // initView builds the rows.
        liveBusInfoList = sort(liveBusInfoList);

        initView();
    }

    private ArrayList<LiveBusInfo> sort(ArrayList<LiveBusInfo> beforeBusList) {
        // In the call from onCreate, array, liveBusInfoList and beforeBusList are all the same
        // list, so the reads below index the same items.
        this.array = beforeBusList;
        for (int i = 0; i < beforeBusList.size(); i++) {
            // Stops left = position − (lastStopSequence − 1); e.g. position 5 and lastStopSequence
            // 3 give 3. A negative value means the bus has passed the stop, so it is dropped.
            int distance = (position) - (liveBusInfoList.get(i).getLastStopSequence() - 1);
            if (distance < 0) continue;
            if (distance == 0) {
                // A bus counted 0 stops away is kept only if isOnStopPosition finds it within 20
                // m.
                if (!isOnStopPosition(liveBusInfoList.get(i))) {
                    continue;
                }
            }
            if (map.get(distance) != null) {
                ArrayList<LiveBusInfo> liveBusInfos = map.get(distance);
                liveBusInfos.add(array.get(i));
                map.put(distance, liveBusInfos);
            } else {
                ArrayList<LiveBusInfo> liveBusInfos = new ArrayList<LiveBusInfo>();
                liveBusInfos.add(array.get(i));
                map.put(distance, liveBusInfos);
            }
            if (!distanceList.contains(distance))
                distanceList.add(distance);
        }

        // Sorting the counts ascending puts the nearest buses first; buses with the same count
        // keep their input order.
        Collections.sort(distanceList);
        mDatas.clear();
        for (
                Integer position : distanceList)
        {
            if (map.get(position) != null) {
                ArrayList<LiveBusInfo> array = map.get(position);
                for (LiveBusInfo info : array
                ) {
                    mDatas.add(info);
                }
            }
        }


        return mDatas;
    }

    private void initView() {
        for (int i = 0; i < stops.size(); i++) {
            title.setText(route_Name);
            stopName.setText(stops.get(position).getStopName());
            routeName.setText(getString(R.string.live_bus_detail_map_route_name, stops.get(0).getStopName(), stops.get(stops.size() - 1).getStopName()));
        }
        Log.e("position", String.valueOf(position));
        // Old rows are removed first so the list is not shown twice.
        tableListLayout.removeAllViews();
        // Every entry of the sorted list can get a row.
        for (int i = 0; i < liveBusInfoList.size(); i++) {
            View view = View.inflate(this, R.layout.item_bus_time_table, null);
            ImageView liveRadar = view.findViewById(R.id.liveRadar);
            TextView itemKmStop = view.findViewById(R.id.item_km_stop);
            TextView tv_car_num = view.findViewById(R.id.tv_car_num);
            // Straight-line distance from the bus to the chosen stop, formatted by UIUtil.
            String distance = UIUtil.getFriendlyDistance(this, AMapUtil.getDistanceByLatLng(liveBusInfoList.get(i).getLatitude(), liveBusInfoList.get(i).getLongitude(),
                    stops.get(position).getLatitude(), stops.get(position).getLongitude()));

            Log.e("distance", distance);

            // Recomputes the same stop count as sort(); the skip checks below repeat sort's
            // filtering.
            int stops = (BusTimeTableActivity.this.position) - (liveBusInfoList.get(i).getLastStopSequence() - 1);
            Log.e("stops", String.valueOf(stops));

            if (stops < 0) continue;
            // 当车的位置在当前站点时
            // 1. 如果当前车辆位置和站点距离 >= 20m，continue;
            // 2. 否则，显示“即将进站”
            if (stops == 0) {
                if (isOnStopPosition(liveBusInfoList.get(i))) {
                    itemKmStop.setText("即将进站");
                    liveRadar.setVisibility(View.GONE);
                } else {
                    continue;
                }
            } else {
                itemKmStop.setText(getString(R.string.bus_time_table, distance, stops + ""));
                liveRadar.setVisibility(View.VISIBLE);
            }

            tv_car_num.setText("车辆编号 :" + liveBusInfoList.get(i).getBusName());
            // Each row starts its own radar animation; setBackground is used above API 15 and
            // setBackgroundDrawable below.
            AnimationDrawable ad = (AnimationDrawable) getResources().getDrawable(R.drawable.radar);
            //设置背景
            if (Build.VERSION.SDK_INT > 15)
                liveRadar.setBackground(ad);
            else
                liveRadar.setBackgroundDrawable(ad);
            ad.start();

            tableListLayout.addView(view);
        }
    }

    /**
     * Measures the metres between the bus and the stop whose getIndex equals the bus's
     * lastStopSequence. If several stops match, the last one wins. If none matches, the result
     * stays 0, so the method returns true.
     */
    boolean isOnStopPosition(LiveBusInfo liveBusInfo) {
        float[] result = new float[1];
        for (Stop stop : stops) {
            if (stop.getIndex() == liveBusInfo.getLastStopSequence()) {
                Location.distanceBetween(stop.getLatitude(), stop.getLongitude(), liveBusInfo.getLatitude(), liveBusInfo.getLongitude(), result);
            }
        }

        return result[0] < 20.0f;
    }

    /**
     * The casts assume the extras were put in as an ArrayList of LiveBusInfo and a List of Stop.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            liveBusInfoList = (ArrayList<LiveBusInfo>) intent.getSerializableExtra("liveBusInfo");
            stops = (List<Stop>) intent.getSerializableExtra("stops");
            position = intent.getIntExtra("position", -1);
            route_Name = intent.getStringExtra("routeName");
        }
    }


    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.back_home_btn)
    public void onClick() {
        finish();
    }
}
