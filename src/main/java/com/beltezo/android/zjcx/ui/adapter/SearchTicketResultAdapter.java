/*
 * Binds BusQuery results to ticket rows, reusing row views through a ViewHolder kept as the view's
 * tag. Each row shows the departure time, the start and end station names, the full price, the
 * remaining seat count and a ticket-type marker.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.BusQuery;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

public class SearchTicketResultAdapter extends PBBaseAdapter<BusQuery> {
    public SearchTicketResultAdapter(Context context, int resource, List<BusQuery> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_ticket_result, parent, false);
            holder.ticketTime = (TextView) convertView.findViewById(R.id.ticketTime);
            holder.stationStart = (TextView) convertView.findViewById(R.id.stationStart);
            holder.stationEnd = (TextView) convertView.findViewById(R.id.stationEnd);
            holder.tickPrice = (TextView) convertView.findViewById(R.id.tickPrice);
            holder.ticketCount = (TextView) convertView.findViewById(R.id.ticketCount);
            holder.ticket_type = (TextView)convertView.findViewById(R.id.ticket_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusQuery model = getItem(position);

        holder.ticketTime.setText(model.driverTime);
        holder.stationStart.setText(model.stationName);
        holder.stationEnd.setText(model.stopName);
        // fullPrice is first formatted by getFriendlyMoney and then wrapped by showTotalPrice into
        // the shown price text.
        holder.tickPrice.setText(CommonUtils.showTotalPrice(getContext(), UIUtil.getFriendlyMoney(model.fullPrice)));
        // leastSeatNum is filled into the ticket_count format string.
        holder.ticketCount.setText(getString(R.string.ticket_count, model.leastSeatNum));
        // The marker shows only when carrayTypeName equals this exact literal, and the field must
        // be non-null because equals is called on it; both branches set visibility since a
        // recycled row may still show the previous item's marker.
        if (model.carrayTypeName.equals("流水")) {
            holder.ticket_type.setVisibility(View.VISIBLE);
        } else {
            holder.ticket_type.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView ticketTime;
        TextView stationStart;
        TextView stationEnd;
        TextView tickPrice;
        TextView ticketCount;
        TextView ticket_type;
    }
}
