/*
 * Binds each TicketList record to one row of a past-ticket list. getView inflates the row layout
 * only for a fresh view, caches its six TextViews in a ViewHolder kept as the view's tag, and
 * fills them from the record at that position. The order number, ride date and price go through
 * formatted string resources. The station names and the schemNo value are set as they are.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.TicketList;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTicketHistoryAdapter extends PBBaseAdapter<TicketList> {
    public List<TicketList> lists = new ArrayList<>();
    public MyTicketHistoryAdapter(Context context, int resource, List<TicketList> objects) {
        super(context, resource, objects);
        // getView reads rows from this reference, which is the list the caller passed in.
        lists = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched with findViewById. A recycled row returns its
        // holder through its tag, so each row looks up its views once.
        if (convertView == null ) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myticket_historcal_order, parent, false);

            holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
            holder.startingCtiy = (TextView) convertView.findViewById(R.id.starting_ctiy);
            holder.toFrom = (TextView) convertView.findViewById(R.id.to_from);
            holder.endingCtiy = (TextView) convertView.findViewById(R.id.ending_ctiy);
            holder.orderStartDate = (TextView) convertView.findViewById(R.id.order_start_date);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TicketList ticketList = lists.get(position);
        holder.orderId.setText(getString(R.string.order_id, ticketList.orderNumber));
        holder.startingCtiy.setText(ticketList.stationName);
        holder.toFrom.setText(ticketList.schemNo);
        holder.endingCtiy.setText(ticketList.stopName);
        holder.orderStartDate.setText(getString(R.string.order_start_date, ticketList.rideDate));
        // The total is converted to a double and formatted by UIUtil.getFriendlyMoney, then placed
        // into the price format string.
        holder.price.setText(getString(R.string.price, UIUtil.getFriendlyMoney(ticketList.totalAmount.doubleValue())));
        return convertView;
    }

    class ViewHolder {
        TextView orderId;
        TextView startingCtiy;
        TextView toFrom;
        TextView endingCtiy;
        TextView orderStartDate;
        TextView price;
    }
}
