/*
 * Binds the same RourismList items as TravelLineAdapter into a lighter row of three TextViews. No
 * image is loaded, so each bind sets text only. Cells are reused through a ViewHolder kept as the
 * view tag.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

/**
 * 旅游线路搜索结果：名称、旅行社和售价，不带图片。
 */
public class TravelLineSearchAdapter extends PBBaseAdapter<RourismList> {

    public TravelLineSearchAdapter(Context context, int resource, List<RourismList> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to reuse, so the row is inflated and its three
        // TextViews are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_travel_line_search, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.travel_search_name);
            holder.company = (TextView) convertView.findViewById(R.id.travel_search_company);
            holder.price = (TextView) convertView.findViewById(R.id.travel_search_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RourismList line = getItem(position);
        holder.name.setText(line.name);
        holder.company.setText(line.company);
        // The price is formatted the same way as in TravelLineAdapter, with the getFriendlyMoney
        // result passed into travel_line_price, so both lists show the same price text.
        holder.price.setText(getString(R.string.travel_line_price, UIUtil.getFriendlyMoney(line.price)));
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView company;
        TextView price;
    }
}
