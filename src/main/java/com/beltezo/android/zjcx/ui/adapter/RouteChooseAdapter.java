/*
 * Shows each GrslInfo as a row with its route name and a direction line. It inflates
 * adapter_route_search only when no recycled view is given, and caches the two text views in a
 * ViewHolder stored as the row's tag.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.dalretia.beltezo.protocol.vo.GrslInfo;
import com.beltezo.android.zjcx.R;

import java.util.List;

public class RouteChooseAdapter extends PBBaseAdapter<GrslInfo>{

    public RouteChooseAdapter(Context context, int resource, List<GrslInfo> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_route_search, parent, false);
            holder.routeName = (TextView)convertView.findViewById(R.id.routeName);
            holder.routeDestination = (TextView)convertView.findViewById(R.id.routeDestination);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        GrslInfo data = getItem(position);
        holder.routeName.setText(data.getRouteName());
        // getDiection is filled into the route_direct format string, the same format NearbyAdapter
        // uses for its destination line.
        holder.routeDestination.setText(getString(R.string.route_direct, data.getDiection()));

        return convertView;
    }

    class ViewHolder {
        public TextView routeName;
        public TextView routeDestination;
    }
}
