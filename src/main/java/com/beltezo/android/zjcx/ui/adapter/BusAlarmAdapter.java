/*
 * Shows saved bus arrival alarms in a ListView. The caller passes a list through setData, which
 * also triggers a redraw, and getView fills one recycled row per AlarmStop with the stop name, the
 * route name and a direction icon. Until setData is called the list is null and the adapter
 * reports no rows.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;

import java.util.List;

public class BusAlarmAdapter extends BaseAdapter {
    private Context context;
    private List<AlarmStop> alarmStops;
    private LayoutInflater inflater;

    public BusAlarmAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    public void setData(List<AlarmStop> alarmStops){
        this.alarmStops = alarmStops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield 0 rows; otherwise the size is returned
        // unchanged.
        return alarmStops == null ? 0 : alarmStops.size() > 0 ? alarmStops.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return alarmStops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i,  View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view == null) {
            // A new row is inflated only when no recycled view is offered; the holder kept in the
            // view's tag saves the findViewById lookups when the row is reused.
            view = inflater.inflate(R.layout.item_alarm_layout , null);
            viewHolder = new ViewHolder();
            viewHolder.initView((view));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        AlarmStop alarmStop = alarmStops.get(i);
        viewHolder.tv_stop_name.setText(alarmStop.getStopName());
        viewHolder.tv_route_name.setText(alarmStop.getRouteName());
        // Type 0 selects the up icon; every other value selects the down icon.
        if(alarmStop.getType() == 0) {
            viewHolder.iv_type.setBackgroundResource(R.drawable.alarm_up);
        } else {
            viewHolder.iv_type.setBackgroundResource(R.drawable.alarm_down);
        }

        return view;
    }

    class ViewHolder {
        TextView tv_stop_name;
        TextView tv_route_name;
        ImageView iv_type;

        void initView(View view) {
            tv_stop_name = (TextView) view.findViewById(R.id.tv_stop_name);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_route_name = (TextView) view.findViewById(R.id.tv_route_name);
        }
    }
}
