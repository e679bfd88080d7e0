/*
 * Lists charter buses in a ListView. loadData swaps in the caller's list and refreshes the view,
 * and getView binds each CharterBus to a recycled row showing its name, its type name and a remote
 * image loaded by Picasso. Before loadData is called the count is 0.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CharterBus;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarRentalListViewAdapter extends BaseAdapter {

    private List<CharterBus> charterBus;

    private Context mContext;
    private LayoutInflater inflater;

    public CarRentalListViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void loadData(List<CharterBus> charterBus) {
        this.charterBus = charterBus;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return charterBus == null ? 0 : charterBus.size();
    }

    @Override
    public Object getItem(int position) {
        return charterBus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CharterBusViewHodler holder = null;

        if (convertView == null){

            holder = new CharterBusViewHodler();

            // Inflating with the parent but with attachToRoot false keeps the row layout's own
            // layout params and leaves attaching the row to the ListView.
            convertView = inflater.inflate(R.layout.item_listview_tourist_more_bus, parent,false);

            holder.bus_img = (ImageView) convertView.findViewById(R.id.bus_img);
            holder.bus_name = (TextView) convertView.findViewById(R.id.bus_name);
            holder.bus_type = (TextView) convertView.findViewById(R.id.bus_type);

            convertView.setTag(holder);
        }else{
            holder = (CharterBusViewHodler) convertView.getTag();
        }

        // getItem and getView index the list directly, so positions must lie within what getCount
        // reported.
        CharterBus i = charterBus.get(position);

        holder.bus_name.setText(i.getName());
        holder.bus_type.setText(i.getTypeName());

        // fit() scales the image to the ImageView's measured size. The loading drawable shows
        // while the image downloads, and bus_detail_alarm replaces it if the load fails. Picasso
        // also cancels any earlier load into the same recycled ImageView.
        Picasso.with(mContext).load(i.getImgUrl())
                .fit()
                .placeholder(R.drawable.loading)
                .error(R.drawable.bus_detail_alarm)
                .into(holder.bus_img);


        return convertView;
    }

    class CharterBusViewHodler{
        ImageView bus_img;
        TextView bus_name;
        TextView bus_type;

    }
}
