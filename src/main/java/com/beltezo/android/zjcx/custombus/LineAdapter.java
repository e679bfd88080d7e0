/*
 * Binds JsonLineRoute items to rows of item_custom_line, showing the route name, start and end
 * times, and start and end stop names. getView reuses recycled rows through a ViewHolder kept in
 * each row's tag, so findViewById runs only when a row is first inflated. The backing list is the
 * one AllLineActivity clears and refills.
 */
package com.beltezo.android.zjcx.custombus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.base.app.adapter.PBBaseAdapter;

import java.util.List;

public class LineAdapter extends PBBaseAdapter<JsonLineRoute> {

    public LineAdapter(Context context, int resource, List<JsonLineRoute> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row its layout params while leaving
            // it to the ListView to attach it.
            convertView = inflater.inflate(R.layout.item_custom_line, parent, false);
            holder.routeName = (TextView) convertView.findViewById(R.id.search_route_name);
            holder.start_time = (TextView) convertView.findViewById(R.id.start_time);
            holder.end_time = (TextView) convertView.findViewById(R.id.end_time);
            holder.station_start = (TextView) convertView.findViewById(R.id.station_start);
            holder.station_end = (TextView) convertView.findViewById(R.id.station_end);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored by setTag when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text field is set each time, because a recycled row still shows the texts of the
        // item it held before.
        JsonLineRoute route = getItem(position);
        holder.routeName.setText(route.routeName);
        holder.start_time.setText(route.startTime);
        holder.end_time.setText(route.endTime);
        holder.station_start.setText(route.startStopName);
        holder.station_end.setText(route.endStopName);


        return convertView;
    }

    class ViewHolder {
        TextView routeName;
        TextView start_time;
        TextView end_time;
        TextView station_start;
        TextView station_end;
    }
}
