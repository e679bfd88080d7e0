/*
 * One list mixes headers and results. getItemViewType splits rows into text rows and item rows, so
 * the ListView hands back only a recycled view of the matching type. Both types inflate the same
 * item_search layout, and getView switches between the title part and the content part by
 * visibility.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.dalretia.beltezo.protocol.vo.RouteInfo;
import com.dalretia.beltezo.protocol.vo.StopInfo;

import java.util.List;

/**
 * 线路和车站的搜索结果。Rows are Strings (a section header or a "see all" marker, shown as plain
 * text), RouteInfo (route name and direction) or StopInfo (stop name).
 */
public class SearchAdapter extends PBBaseAdapter<Object> {

    /**
     * ListView requires view types to run from 0 to getViewTypeCount() - 1, here 0 and 1.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_ITEM = 1;

    public SearchAdapter(Context context, int resource, List<Object> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a String counts as TYPE_ITEM, including an object that is neither
        // RouteInfo nor StopInfo.
        return getItem(position) instanceof String ? TYPE_TEXT : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.search_title);
            // content stays a plain View, since only its visibility is changed.
            holder.content = convertView.findViewById(R.id.search_content);
            holder.name = (TextView) convertView.findViewById(R.id.search_name);
            holder.desc = (TextView) convertView.findViewById(R.id.search_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object obj = getItem(position);
        // Visibility is set in both branches so each row shows only the part for its own kind.
        if (obj instanceof String) {
            holder.title.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
            holder.title.setText(obj.toString());
        } else {
            holder.title.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            if (obj instanceof RouteInfo) {
                RouteInfo route = (RouteInfo) obj;
                holder.name.setText(route.getRouteName());
                // desc is shown for routes and hidden for stops, because a recycled item row may
                // come from the other kind. For example, a route row reused for a stop hides its
                // direction line.
                holder.desc.setVisibility(View.VISIBLE);
                // The route's destination is the format argument of route_direct.
                holder.desc.setText(getString(R.string.route_direct, route.getDestination()));
            } else if (obj instanceof StopInfo) {
                StopInfo stop = (StopInfo) obj;
                holder.name.setText(stop.getStopName());
                holder.desc.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        View content;
        TextView name;
        TextView desc;
    }
}
