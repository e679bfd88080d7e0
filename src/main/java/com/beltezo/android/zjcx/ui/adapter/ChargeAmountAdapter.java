/*
 * Binds each string of the list handed to the constructor into a cell inflated from
 * item_charge_amount, reusing recycled cells through a ViewHolder kept as the view tag.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

import java.util.List;

/**
 * 充值金额格子：每格显示一个金额，例如 "50" 显示为 "50元"。
 */
public class ChargeAmountAdapter extends PBBaseAdapter<String> {

    public ChargeAmountAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to reuse, so the layout is inflated and its
        // TextView looked up once, then cached in the tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_charge_amount, parent, false);
            holder.amount = (TextView) convertView.findViewById(R.id.charge_amount_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The unit text comes from the charge_amount_yuan resource, with the list item as its
        // format argument, so the list itself holds only the number.
        holder.amount.setText(getString(R.string.charge_amount_yuan, getItem(position)));
        return convertView;
    }

    private class ViewHolder {
        TextView amount;
    }
}
