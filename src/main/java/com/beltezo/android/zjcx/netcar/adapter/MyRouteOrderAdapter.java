/*
 * Lists the user's route orders. Each row shows a fixed car-type label (taxi), the appointment
 * time, the start and end places, and a state label. An orderType of 0 marks a completed-group
 * order whose state text comes from overStatus; any other orderType shows "awaiting departure". A
 * group header line is shown on a row when it is the first row or when its orderType differs from
 * the previous row's. The list therefore needs to be grouped by orderType for each header to
 * appear only once.
 */
package com.beltezo.android.zjcx.netcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.model.MatchingPaids;

import java.util.ArrayList;
import java.util.List;


public class MyRouteOrderAdapter extends PBBaseAdapter<MatchingPaids> {
    /**
     * A separate public list. getView reads rows through getItem, not from this field.
     */
    public List<MatchingPaids> data = new ArrayList<>();
    /**
     * Shadows the inherited inflater field. getView uses this one, which the constructor sets.
     */
    protected LayoutInflater inflater;

    public MyRouteOrderAdapter(Context context, int resource, List<MatchingPaids> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_route_order,
                    parent, false);
            holder.carType = (TextView) convertView
                    .findViewById(R.id.car_type);
            holder.orderState = (TextView) convertView
                    .findViewById(R.id.order_state);
            holder.orderDate = (TextView) convertView
                    .findViewById(R.id.order_time);
            holder.orderOrigin = (TextView) convertView
                    .findViewById(R.id.order_start);
            holder.orderDestination = (TextView) convertView
                    .findViewById(R.id.order_end);
            holder.itemOrderType = (TextView) convertView
                    .findViewById(R.id.item_order_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MatchingPaids model = getItem(position);
        holder.carType.setText("出租车");
        holder.orderDate.setText(model.appointTime);
        holder.orderOrigin.setText(model.startKey);
        holder.orderDestination.setText(model.endKey);

        Log.e("orderType->>>>>", String.valueOf(model.orderType));

        if (model.orderType == 0) {
            // Maps overStatus 0 to 3 to not completed, driver cancelled, completed and passenger
            // cancelled. For any other value the text is left as it was, which on a reused row is
            // the previous item's text.
            switch (model.overStatus) {
                case 0:
                    holder.orderState.setText("未完成");
                    break;
                case 1:
                    holder.orderState.setText("司机取消");
                    break;
                case 2:
                    holder.orderState.setText("已完成");
                    break;
                case 3:
                    holder.orderState.setText("乘客取消");
                    break;
            }
            // The header appears only at a group boundary. For orderTypes [1, 1, 0, 0], headers
            // show at positions 0 and 2, and positions 1 and 3 hide theirs.
            if (position == 0) {
                holder.itemOrderType.setVisibility(View.VISIBLE);
                holder.itemOrderType.setText("已完成订单");
                holder.itemOrderType.setTextColor(Color.parseColor("#a1a1a1"));
            } else {
                if (model.orderType == getItem(position - 1).orderType) {
                    // GONE rather than INVISIBLE, so a hidden header takes up no space in the row.
                    holder.itemOrderType.setVisibility(View.GONE);
                } else {
                    holder.itemOrderType.setVisibility(View.VISIBLE);
                    holder.itemOrderType.setText("已完成订单");
                    holder.itemOrderType.setTextColor(Color.parseColor("#a1a1a1"));
                }
            }

        } else {
            // Any nonzero orderType counts as pending. This branch uses the "uncompleted orders"
            // header in a different colour.
            holder.orderState.setText("待出发");
            if (position == 0) {
                holder.itemOrderType.setVisibility(View.VISIBLE);
                holder.itemOrderType.setText("未完成订单");
                holder.itemOrderType.setTextColor(Color.parseColor("#ee01648b"));
            } else {
                if (model.orderType == getItem(position - 1).orderType) {
                    holder.itemOrderType.setVisibility(View.GONE);
                } else {
                    holder.itemOrderType.setVisibility(View.VISIBLE);
                    holder.itemOrderType.setText("未完成订单");
                    holder.itemOrderType.setTextColor(Color.parseColor("#ee01648b"));
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView carType, orderState, orderDate, orderOrigin, orderDestination, itemOrderType;
    }
}
