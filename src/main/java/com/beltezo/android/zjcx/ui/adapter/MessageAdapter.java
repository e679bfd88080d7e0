/*
 * Rows of JsonMessageData, with each field copied unchanged into one of three TextViews. Cells are
 * reused through a ViewHolder kept as the view tag, so the three findViewById lookups run once per
 * inflated cell.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.receive.JsonMessageData;

import java.util.List;

/**
 * 消息中心列表：标题、时间和内容。
 */
public class MessageAdapter extends PBBaseAdapter<JsonMessageData> {

    public MessageAdapter(Context context, int resource, List<JsonMessageData> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_message, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.message_title);
            holder.date = (TextView) convertView.findViewById(R.id.message_date);
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // createDate is shown exactly as the message carries it, with no formatting. Every bind
        // sets all three texts, so a recycled row shows nothing of the message it held before.
        JsonMessageData message = getItem(position);
        holder.title.setText(message.title);
        holder.date.setText(message.createDate);
        holder.content.setText(message.content);
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView date;
        TextView content;
    }
}
