/*
 * Grid cells over a list of Stations, recycled through a ViewHolder kept as the view tag, with the
 * chosen station's name tinted. setChooseStation calls notifyDataSetChanged, so the cells already
 * on screen are rebound and recoloured at once.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.Stations;

import java.util.List;

/**
 * 热门站点和历史站点的格子，每格一个站名。The station named by setChooseStation is shown in the
 * highlight colour.
 */
public class HotStationAdapter extends PBBaseAdapter<Stations> {

    /**
     * Null or empty highlights no cell. The match is by stop name, so two stations that share a
     * name are both highlighted.
     */
    private String chooseStationName;

    public HotStationAdapter(Context context, int resource, List<Stations> objects) {
        super(context, resource, objects);
    }

    public void setChooseStation(String stationName) {
        chooseStationName = stationName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_hot_station, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.hot_station_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Stations station = getItem(position);
        holder.name.setText(station.getStopName());
        // The isEmpty guard stops a nameless station from matching a null choice through
        // TextUtils.equals. Both branches set a colour because a recycled cell may still carry the
        // blue of its earlier station.
        if (!TextUtils.isEmpty(chooseStationName) && TextUtils.equals(chooseStationName, station.getStopName())) {
            holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_blue));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
