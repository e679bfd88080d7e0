/*
 * Rows of RourismList items, each with four text fields and a remote image. getView caches the
 * five views in a ViewHolder and sets every text on each bind. It formats the price through
 * UIUtil.getFriendlyMoney into travel_line_price and passes line.img to Picasso for the image
 * view.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.util.UIUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 旅游线路列表：图片、名称、简介、旅行社和售价。
 */
public class TravelLineAdapter extends PBBaseAdapter<RourismList> {

    public TravelLineAdapter(Context context, int resource, List<RourismList> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_travel_line, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.travel_img);
            holder.name = (TextView) convertView.findViewById(R.id.travel_name);
            holder.desc = (TextView) convertView.findViewById(R.id.travel_desc);
            holder.company = (TextView) convertView.findViewById(R.id.travel_company);
            holder.price = (TextView) convertView.findViewById(R.id.travel_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RourismList line = getItem(position);
        holder.name.setText(line.name);
        holder.desc.setText(line.desc);
        holder.company.setText(line.company);
        // The price first goes through UIUtil.getFriendlyMoney, whose result becomes the argument
        // of travel_line_price, so the number formatting lives in that helper.
        holder.price.setText(getString(R.string.travel_line_price, UIUtil.getFriendlyMoney(line.price)));
        // Loading into the holder's ImageView lets Picasso cancel the request left from the row
        // this view showed before, so a fast scroll cannot leave an old picture behind. fit()
        // sizes the image to the measured view, and the loading drawable covers both the wait and
        // any failure.
        Picasso.with(getContext()).load(line.img)
                .fit()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(holder.img);
        return convertView;
    }

    private class ViewHolder {
        ImageView img;
        TextView name;
        TextView desc;
        TextView company;
        TextView price;
    }
}
