/*
 * Fills each row of a ticket order list with order number, start and end stops, scheme number,
 * ride date, price and a status image. getView reuses a tag-stored ViewHolder for recycled rows.
 * It formats the text from string resources and maps the integer status through showStatus. The
 * last row gets extra bottom margin. Because views are recycled, every row has its margin set
 * explicitly.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.TicketList;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

public class MyTicketAdapter extends PBBaseAdapter<TicketList> {
    public MyTicketAdapter(Context context, int resource, List<TicketList> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myticket_order, parent, false);
            holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
            holder.startingCtiy = (TextView) convertView.findViewById(R.id.starting_ctiy);
            holder.toFrom = (TextView) convertView.findViewById(R.id.to_from);
            holder.endingCtiy = (TextView) convertView.findViewById(R.id.ending_ctiy);
            holder.orderStartDate = (TextView) convertView.findViewById(R.id.order_start_date);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.orderStatusImg = (ImageView) convertView.findViewById(R.id.order_status_img);
            holder.content_layout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TicketList ticketList = getItem(position);
        // The order number, ride date and price are put into formatted string resources.
        holder.orderId.setText(getString(R.string.order_id, ticketList.orderNumber));
        holder.startingCtiy.setText(ticketList.stationName);
        holder.toFrom.setText(ticketList.schemNo);
        holder.endingCtiy.setText(ticketList.stopName);
        holder.orderStartDate.setText(getString(R.string.order_start_date, ticketList.rideDate));
        // totalAmount is turned into a double and passed through UIUtil.getFriendlyMoney before
        // formatting.
        holder.price.setText(getString(R.string.price, UIUtil.getFriendlyMoney(ticketList.totalAmount.doubleValue())));
        showStatus(ticketList.status, holder);
        // Only the last row gets a 50dp bottom margin. Other rows are reset to 0 so a recycled
        // view that was once last does not keep the gap. The cast assumes content_layout's parent
        // is a FrameLayout.
        if (position == getCount() - 1) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
            param.bottomMargin = AndroidUtil.dip2px(getContext(), 50);
            holder.content_layout.setLayoutParams(param);
        } else {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
            param.bottomMargin = 0;
            holder.content_layout.setLayoutParams(param);
        }
        return convertView;
    }

    /**
     * Maps status codes -3 to 2 to six images: refunding, payment failed, cancelled, unpaid, paid
     * and refunded. Any other value sets nothing, so a recycled row keeps its previous image.
     */
    void showStatus(int status, ViewHolder holder) {
        switch (status) {
            case -3:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_refunding);
                break;
            case -2:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_pay_failed);
                break;
            case -1:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_cancel);
                break;
            case 0:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_unpaid);
                break;
            case 1:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_paid);
                break;
            case 2:
                holder.orderStatusImg.setBackgroundResource(R.drawable.ic_refunt);
                break;
        }
    }

    /**
     * Cached row views stored in the convertView tag by getView.
     */
    class ViewHolder {
        TextView orderId;
        TextView startingCtiy;
        TextView toFrom;
        TextView endingCtiy;
        TextView orderStartDate;
        TextView price;
        ImageView orderStatusImg;
        RelativeLayout content_layout;

    }
}
