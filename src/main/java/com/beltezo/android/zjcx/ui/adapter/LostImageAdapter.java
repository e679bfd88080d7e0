/*
 * Each list item is an image URL. getView reuses cells through a ViewHolder kept as the view tag
 * and hands the URL and the cell's ImageView to Picasso, which loads the image off the main
 * thread.
 */
package com.beltezo.android.zjcx.ui.adapter;

import com.base.app.adapter.PBBaseAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltezo.android.zjcx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 失物招领的图片格子，每格按 URL 加载一张图片。
 */
public class LostImageAdapter extends PBBaseAdapter<String> {

    public LostImageAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lost_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.lost_image);
            convertView.setTag(holder);
        } else {
            // A recycled cell keeps its ImageView, and starting a new Picasso load into it cancels
            // the request still pending for the earlier position, so a late image cannot land in
            // the wrong cell.
            holder = (ViewHolder) convertView.getTag();
        }
        // fit() waits until the cell is measured; the loading drawable shows until then and on
        // failure.
        Picasso.with(getContext()).load(getItem(position))
                .fit()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(holder.image);
        return convertView;
    }

    private class ViewHolder {
        ImageView image;
    }
}
