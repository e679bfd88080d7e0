/*
 * Draws a bus route as a horizontal row of stops, one item per stop, marking the stop the user
 * picked, this route's two alarm stops and the live buses. setDatas loads the stops, the picked
 * position and the route name, then reads the alarm stops from the database before rebinding.
 * setLiveBusDatas groups buses by zero-based stop index and finds the bus nearest before the
 * picked stop. onBindViewHolder resets each recycled row, then draws the picked-stop look, alarms,
 * buses and the ends of the line. A tap moves the picked position, recomputes the nearest bus,
 * rebinds every row and tells the click listener.
 */
package com.beltezo.android.zjcx.ui.view.horizontalrouteview;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.beltezo.protocol.vo.LiveBusInfo;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalRvAdapter extends RecyclerView.Adapter<HorizontalRvAdapter.RouteItemHolder> {
    private LayoutInflater inflater;
    private List<Stop> stops = new ArrayList<>();
    private String routeName;
    private Context context;
    /**
     * Zero-based index of the picked stop; it drives the highlight in setChooseStationUI and
     * bounds the nearest-bus search in getBestNarBus.
     */
    private int myLocPosition = 0;
    private HorizontalRvAdapter.onItemClickListener onItemClickListener;
    List<LiveBusInfo> liveBusInfos = new ArrayList<>();
    /**
     * Keys are lastStopSequence - 1, so they match adapter positions: a bus whose last stop
     * sequence is 5 is drawn in row 4.
     */
    private Map<Integer, ArrayList<LiveBusInfo>> hashMap = new HashMap<>();
    /**
     * Cleared at the start of every bind, so grouping state in setLiveBusUI never carries from one
     * row into another.
     */
    private LiveBusInfo nextInfo;
    private int[] location = new int[2];
    /**
     * Distinct zero-based stop indexes that hold a bus at or before the picked stop, sorted so the
     * last entry becomes nearbyIndex.
     */
    private List<Integer> lastSqe = new ArrayList<>();     // 刷新车辆最下信息排序
    private List<Integer> allSqe = new ArrayList<>();        // 刷新车辆最下信息排序
    /**
     * For each stop index holding two or more buses, how many there are; the first repeat stores 2
     * and each later one adds 1.
     */
    private HashMap<Integer, Integer> sameStationBusMap = new HashMap<>();
    private List<Integer> integers = new ArrayList<>();

    public HorizontalRvAdapter(Context context, HorizontalRvAdapter.onItemClickListener onItemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        sameStationBusMap = new HashMap<>();
        alarmDB = new AlarmStationDao(context);
        alarmStopUp = null;
        alarmDown = null;
    }


    /**
     * The alarm stops are loaded before notifyDataSetChanged, because the bind compares each stop
     * against them.
     */
    public void setDatas(List<Stop> stops, int nearLocation, String routeName) {
        this.stops = stops;
        this.myLocPosition = nearLocation;
        this.routeName = routeName;
        getAlarmData();
        notifyDataSetChanged();
    }

    //报警 数据库方法     将当前线路的报警点 加载到Stop站点上
    List<AlarmStop> alarmStops;
    AlarmStationDao alarmDB;
    private AlarmStop alarmStopUp;
    private AlarmStop alarmDown;

    /**
     * Reads every alarm stop of the current user and keeps those of this route: type 0 fills
     * alarmStopUp and any other type fills alarmDown, and a later match overwrites an earlier one.
     * Both are reset first, so a route without alarms shows none; on SQLException the trace is
     * printed and whatever matched before the error is kept.
     */
    public void getAlarmData() {
        if (alarmDB != null) {
            alarmStopUp = null;
            alarmDown = null;
            try {
                alarmStops = alarmDB.findAll(BusSharePre.getUserId());
                for (int i = 0; i < alarmStops.size(); i++) {
                    if (alarmStops.get(i).getRouteName().equals(this.routeName)) {
                        if (alarmStops.get(i).getType() == 0) {
                            alarmStopUp = alarmStops.get(i);
                        } else {
                            alarmDown = alarmStops.get(i);
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call after the alarm table changes so every row redraws its alarm icons.
     */
    public void notifyAlarmUiChange() {
        getAlarmData();
        notifyDataSetChanged();
    }

    Map<Integer, Long> alarmStopId = new HashMap<>();
    private int alarmType = -1;

    /**
     * Rebuilds the grouping from scratch each time; buses keep their list order inside each group,
     * which setLiveBusUI relies on when it counts.
     */
    public void setLiveBusDatas(List<LiveBusInfo> liveBusInfos) {
        this.liveBusInfos = liveBusInfos;
        hashMap.clear();
        int key = 0;
        for (LiveBusInfo liveBusInfo : liveBusInfos) {
            key = liveBusInfo.getLastStopSequence() - 1;
            if (hashMap.get(key) != null) {
                ArrayList<LiveBusInfo> datas = hashMap.get(key);
                datas.add(liveBusInfo);
                hashMap.put(key, datas);
            } else {
                ArrayList<LiveBusInfo> datas = new ArrayList<>();
                datas.add(liveBusInfo);
                hashMap.put(key, datas);
            }
        }
        // nearbyIndex must be recomputed from the new list before rebinding, or the highlighted
        // bus would follow the old positions.
        getBestNarBus();
        notifyDataSetChanged();
    }

    @Override
    public RouteItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RouteItemHolder holder = new RouteItemHolder(inflater.inflate(
                R.layout.item_horizontal_bus_route, parent, false));
        return holder;
    }

    int nearbyIndex = 0;
    private int sameBusCount = 1;

    @Override
    public void onBindViewHolder(final RouteItemHolder holder, final int position) {
        // Holders are recycled, so every bus icon and count label is hidden first; only the bus
        // drawing below shows them again.
        nextInfo = null;
        holder.ic_bus_in_station.setVisibility(View.GONE);
        holder.ic_bus_in_station_mid.setVisibility(View.INVISIBLE);
        holder.tv_car_number.setVisibility(View.GONE);
        holder.tv_car_number_mid.setVisibility(View.GONE);

        final Stop stop = stops.get(position);

        // Shows a one-based stop number; row 0 reads "1".
        holder.tv_number.setText((position + 1) + "");
        holder.ll_select_bg_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured row index becomes the picked stop; all rows are rebound so the old
                // picked row loses its highlight.
                myLocPosition = position;
                getBestNarBus();
                notifyDataSetChanged();
                onItemClickListener.onItemClickListener(position, stop.getStopName(), stop.getStopId());
            }
        });


        holder.imgAlarmDown.setVisibility(View.GONE);
        holder.imgAlarmUp.setVisibility(View.GONE);
        holder.tv_number.setVisibility(View.VISIBLE);
        // An alarm icon takes the place of the stop number, though a bus drawn in this row later
        // shows the number again and hides both icons.
        if (alarmStopUp != null) {
            if (alarmStopUp.getStopId() == stop.getStopId()) {
                holder.imgAlarmUp.setVisibility(View.VISIBLE);
                holder.tv_number.setVisibility(View.GONE);
            }
        }

        if (alarmDown != null) {
            if (alarmDown.getStopId() == stop.getStopId()) {
                holder.imgAlarmDown.setVisibility(View.VISIBLE);
                holder.tv_number.setVisibility(View.GONE);
            }

        }

        holder.item_hor_bus_mid.setVisibility(View.VISIBLE);
        holder.item_hor_bus_mid.setVisibility(View.VISIBLE);

        //---- 设置选中站点UI
        setChooseStationUI(holder, position, stop.getStopName());
        // setChooseStationUI has already run, so the bus drawing below can replace the location
        // tip background on ic_bus_in_station.
        holder.tv_station_name.setText(stop.getStopName());
        //---- 设置车辆
        if (hashMap.get(position) != null) {
            // Each bus in this row is drawn in turn, so for the on-stop and the between-stops icon
            // alike the last bus drawn decides the icon and the count label.
            ArrayList<LiveBusInfo> datas = hashMap.get(position);
            integers.clear();
            for (LiveBusInfo liveBusInfo : datas) {
                setLiveBusUI(holder, position, liveBusInfo);
                integers.add(position);
            }

        }


        if (position == stops.size() - 1) {
            holder.rl_last.setVisibility(View.INVISIBLE);
            holder.ll_line_mid.setBackgroundResource(R.drawable.hor_route_line_last);          // 左边 线
        } else {
            holder.rl_last.setVisibility(View.VISIBLE);
            holder.ll_line_mid.setBackgroundResource(R.color.horizontal_route_line_color);            // 左边 线
        }

        // 头尾
        if (position == 0) {
            // The first row hides ll_first by shrinking it to zero width and shows the starting
            // cap with the first-segment line.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_first.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.width = 0;
            holder.ll_first.setVisibility(View.GONE);
            holder.rl_first_radio.setVisibility(View.VISIBLE);
            holder.ll_first.setLayoutParams(params);
            holder.ll_line_first.setBackgroundResource(R.drawable.hor_route_line_first);             // 右边 线
        } else {
            holder.rl_first_radio.setVisibility(View.GONE);
            holder.ll_first.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_first.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.width = 0;
            holder.ll_first.setLayoutParams(params);
            holder.ll_line_first.setBackgroundResource(R.color.horizontal_route_line_color);
        }

        // The last row ends up with rl_last gone and the end cap shown; every other row keeps
        // rl_last visible.
        if (position == stops.size() - 1) {
            holder.rl_last.setVisibility(View.GONE);
            holder.rl_last_radio.setVisibility(View.VISIBLE);
        } else {
            holder.rl_last.setVisibility(View.VISIBLE);
            holder.rl_last_radio.setVisibility(View.GONE);
        }

        // The middle bus strip is reset to zero width and no margins on every bind, so a recycled
        // row keeps no stretched layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.item_hor_bus_mid.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.width = 0;
        holder.item_hor_bus_mid.setLayoutParams(layoutParams);
        holder.item_hor_bus_mid.setBackgroundResource(R.color.horizontal_route_line_color);
    }

    /**
     * 车辆放置问题；
     * <p>
     * 显示离你最近的车；
     */
    private void getBestNarBus() {
        // Stays -1 when no bus is at or before the chosen stop.
        nearbyIndex = -1;
        lastSqe.clear();
        allSqe.clear();
        sameStationBusMap.clear();

        // A bus in the picked row only counts when it stands within 20 metres of that stop; a bus
        // still moving away from it is past the user. Example: picked row 4, buses in rows 2, 4
        // (on the stop) and 6 give lastSqe [2, 4].
        for (LiveBusInfo liveBusInfo : liveBusInfos) {
            if (liveBusInfo.getLastStopSequence() - 1 <= myLocPosition) {
                if (!lastSqe.contains(liveBusInfo.getLastStopSequence() - 1)) {
                    if (liveBusInfo.getLastStopSequence() - 1 == myLocPosition) {
                        if (isOnStopPosition(liveBusInfo)) {// 车子在站点处 ；
                            lastSqe.add(liveBusInfo.getLastStopSequence() - 1);
                        }
                    } else {
                        lastSqe.add(liveBusInfo.getLastStopSequence() - 1);
                    }
                }
            }
        }

        // allSqe records each index the first time it is seen; each further bus at the same index
        // raises its count in sameStationBusMap.
        for (LiveBusInfo liveBusInfo : liveBusInfos) {
            if (allSqe.contains(liveBusInfo.getLastStopSequence() - 1)) {
                if (sameStationBusMap.get(liveBusInfo.getLastStopSequence() - 1) != null) {
                    int size = sameStationBusMap.get(liveBusInfo.getLastStopSequence() - 1);
                    sameStationBusMap.put(liveBusInfo.getLastStopSequence() - 1, size + 1);
                } else {
                    sameStationBusMap.put(liveBusInfo.getLastStopSequence() - 1, 2);
                }
            } else {
                allSqe.add(liveBusInfo.getLastStopSequence() - 1);
            }
        }
        // After sorting the last entry is the highest index, the bus closest before the picked
        // stop; with [2, 4] nearbyIndex becomes 4.
        Collections.sort(lastSqe);

        if (lastSqe != null && lastSqe.size() > 0)
            nearbyIndex = lastSqe.get(lastSqe.size() - 1);
    }

    /**
     * sameBusCount is the number of buses at this position, up to and including this one, that are
     * likewise on the stop or likewise between stops. The "辆" label shows once the count exceeds 1.
     */
    private void setLiveBusUI(final RouteItemHolder holder, final int position, final LiveBusInfo liveBusInfo) {
        if (nextInfo == null) {
            nextInfo = liveBusInfo;
            sameBusCount = 1;
        } else if (nextInfo.getLastStopSequence() != liveBusInfo.getLastStopSequence()) {
            nextInfo = liveBusInfo;
            sameBusCount = 1;
        } else if (isOnStopPosition(nextInfo) && isOnStopPosition(liveBusInfo)) {
            sameBusCount++;
        } else if (!isOnStopPosition(nextInfo) && !isOnStopPosition(liveBusInfo)) {
            sameBusCount++;
        }
        boolean onStop = isOnStopPosition(liveBusInfo);
        sameBusCount = 0;
        // Counts, up to and including this bus, the buses in the row that share its on-stop state.
        // Example: a row [on, between, on] gives 1, 1 and 2, so only the third shows "2辆".
        for (LiveBusInfo info : hashMap.get(position)) {
            if (isOnStopPosition(info) == onStop) {
                sameBusCount++;
            }
            if (info == liveBusInfo) {
                break;
            }
        }

        // A bus on the stop uses the upper icon and draws over any location tip; it is highlighted
        // when its row is nearbyIndex.
        if (isOnStopPosition(liveBusInfo)) {    // 车辆在站点上；
            holder.ic_bus_in_station_mid.setVisibility(View.INVISIBLE);
            holder.ic_bus_in_station.setVisibility(View.VISIBLE);
            holder.tv_number.setVisibility(View.VISIBLE);

            holder.imgAlarmUp.setVisibility(View.GONE);
            holder.imgAlarmDown.setVisibility(View.GONE);

            if (position == nearbyIndex) {
                holder.ic_bus_in_station.setBackgroundResource(R.drawable.ic_hor_bus_press);
            } else {
                holder.ic_bus_in_station.setBackgroundResource(R.drawable.ic_hor_bus_normal);
            }
            if (sameBusCount > 1) {
                holder.tv_car_number.setText(sameBusCount + "辆");
                holder.tv_car_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_car_number.setVisibility(View.GONE);
            }

        } else {  // 车子在站点之间
            holder.ic_bus_in_station_mid.setVisibility(View.VISIBLE);
            // At the picked stop the upper icon still holds the location tip, so it is left
            // visible and the bus shows only in the middle strip.
            if (position != myLocPosition)  // 我在该站点时保留上方UI
                holder.ic_bus_in_station.setVisibility(View.GONE);
            if (nearbyIndex == position) {
                holder.ic_bus_in_station_mid.setBackgroundResource(R.drawable.ic_hor_bus_press);
            } else {
                holder.ic_bus_in_station_mid.setBackgroundResource(R.drawable.ic_hor_bus_normal);
            }
            if (sameBusCount > 1) {
                holder.tv_car_number_mid.setText(sameBusCount + "辆");
                holder.tv_car_number_mid.setVisibility(View.VISIBLE);
            } else {
                holder.tv_car_number_mid.setVisibility(View.GONE);
            }
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.imgAlarmUp.setVisibility(View.GONE);
            holder.imgAlarmDown.setVisibility(View.GONE);
        }
    }

    /**
     * 公交车是否在站点上面；
     */
    boolean isOnStopPosition(LiveBusInfo liveBusInfo) {
        // Distances are in metres. The stop whose getIndex equals the bus's last stop sequence is
        // measured; if several match the last one wins, and if none matches results[0] stays 0, so
        // the bus counts as on the stop.
        float[] results = new float[1];
        for (Stop stop : stops) {
            if (stop.getIndex() == liveBusInfo.getLastStopSequence().intValue()) {
                Location.distanceBetween(stop.getLatitude(), stop.getLongitude(),
                        liveBusInfo.getLatitude(), liveBusInfo.getLongitude(), results);
            }
        }
        return results[0] < 20;
    }

    /**
     * 设置选中站点UI
     */
    private void setChooseStationUI(RouteItemHolder holder, int position, String name) {
        // The picked stop shows the location marker, the tip and larger coloured text; every other
        // stop resets to the arrow and small grey text, which recycled rows need.
        if (position == myLocPosition) {
            holder.iv_arrow.setVisibility(View.GONE);
            holder.iv_my_location.setVisibility(View.VISIBLE);
            holder.ic_bus_in_station.setBackgroundResource(R.drawable.ic_hor_my_location_tip);
            holder.iv_tip.setVisibility(View.VISIBLE);
            holder.ic_bus_in_station.setVisibility(View.VISIBLE);

            holder.tv_station_name.setTextColor(context.getResources().getColor(R.color.text_station_select_color));
            holder.tv_station_name.setTextSize(16);
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.text_station_select_color));
            holder.tv_number.setTextSize(12);

        } else {
            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.iv_my_location.setVisibility(View.GONE);
            holder.ic_bus_in_station.setVisibility(View.GONE);
            holder.tv_station_name.setTextColor(context.getResources().getColor(R.color.text_color_fifty));
            holder.tv_station_name.setTextSize(12);
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.text_color_one_five_three));
            holder.tv_number.setTextSize(8);
            holder.iv_tip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    /**
     * Looks up each view once per inflated item; tv_station_name and ic_bus_in_station_mid read
     * the ve_text and ic_bus_in_station_four ids.
     */
    class RouteItemHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        ImageView iv_arrow;
        ImageView iv_my_location;
        ImageView ic_bus_in_station;    // 上方显示车辆
        ImageView ic_bus_in_station_mid;// 中间显示车辆
        VerticalTextView tv_station_name;
        ImageView iv_tip;
        LinearLayout rl_last, ll_first;
        LinearLayout ll_line_first, ll_line_mid; // 首尾
        LinearLayout ll_select_bg_all;
        TextView tv_car_number;           // 同站台车辆
        TextView tv_car_number_mid;       // 中间同站台车辆
        private final LinearLayout item_hor_bus_mid;
        ImageView imgAlarmUp;
        ImageView imgAlarmDown;
        private final LinearLayout rl_last_radio;
        private final LinearLayout rl_first_radio;

        public RouteItemHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_station_name = (VerticalTextView) itemView.findViewById(R.id.ve_text);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            iv_my_location = (ImageView) itemView.findViewById(R.id.iv_my_location);
            ic_bus_in_station = (ImageView) itemView.findViewById(R.id.ic_bus_in_station);
            ic_bus_in_station_mid = (ImageView) itemView.findViewById(R.id.ic_bus_in_station_four);
            rl_last = (LinearLayout) itemView.findViewById(R.id.rl_last);
            ll_first = (LinearLayout) itemView.findViewById(R.id.ll_first);
            ll_line_first = (LinearLayout) itemView.findViewById(R.id.ll_line_first);
            ll_line_mid = (LinearLayout) itemView.findViewById(R.id.ll_line_mid);
            iv_tip = (ImageView) itemView.findViewById(R.id.iv_tip);
            ll_select_bg_all = (LinearLayout) itemView.findViewById(R.id.ll_select_bg_all);
            tv_car_number = (TextView) itemView.findViewById(R.id.tv_car_number);
            tv_car_number_mid = (TextView) itemView.findViewById(R.id.tv_car_number_mid);
            item_hor_bus_mid = (LinearLayout) itemView.findViewById(R.id.item_hor_bus_mid);
            imgAlarmUp = (ImageView) itemView.findViewById(R.id.img_up_alarm);
            imgAlarmDown = (ImageView) itemView.findViewById(R.id.img_down_alarm);

            rl_last_radio = (LinearLayout) itemView.findViewById(R.id.rl_last_radio);
            rl_first_radio = (LinearLayout) itemView.findViewById(R.id.rl_first_radio);

        }
    }

    /**
     * 报警更新UI的监听；
     */

    public void upAlarmUI(onAlarmUpDataUIListener onAlarmUpDataUIListener) {
        // Only stores the listener.
        this.onAlarmUpDataUIListener = onAlarmUpDataUIListener;
    }

    private onAlarmUpDataUIListener onAlarmUpDataUIListener;

    public interface onAlarmUpDataUIListener {
        public void onAlarmUpDataUI();
    }

    /**
     * Called from a row tap with the zero-based position and that stop's name and id, after the
     * adapter has already redrawn the new picked stop.
     */
    public interface onItemClickListener {
        public void onItemClickListener(int position, String stopName, Long stopId);
    }
}
