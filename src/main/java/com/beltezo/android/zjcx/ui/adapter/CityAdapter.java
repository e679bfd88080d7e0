/*
 * Supplies the two row kinds of the indexed station list. IndexableAdapter asks for title holders
 * and content holders separately, then binds either the index letter string or a Stations entity
 * into them. Rows are RecyclerView holders, so a content row can be rebound for another station.
 * chooseStationName is the only shared state, and each content bind reads it.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.Stations;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 站点索引列表：字母标题行和站点行。The station named by setChooseStation is shown in the
 * highlight colour.
 */
public class CityAdapter extends IndexableAdapter<Stations> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null or empty means no row is highlighted.
     */
    private String chooseStationName;

    public CityAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Read when a row is bound, so it applies to rows bound after the call.
     */
    public void setChooseStation(String stationName) {
        // Unlike HotStationAdapter.setChooseStation, this triggers no refresh, so rows already on
        // screen keep their colour until they are rebound.
        chooseStationName = stationName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Stations entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getStopName());
        // The isEmpty guard matters because TextUtils.equals treats two nulls as equal, so without
        // it a station with no name would match an unset choice. Both branches set a colour so a
        // recycled row never keeps the blue of the station it showed before.
        if (!TextUtils.isEmpty(chooseStationName) && TextUtils.equals(chooseStationName, entity.getStopName())) {
            vh.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.font_blue));
        } else {
            vh.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
        }
    }

    /**
     * Holder for the letter header rows made by onCreateTitleViewHolder; the cast in
     * onBindTitleViewHolder relies on the library pairing title holders only with title binds.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.city_title);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.city_name);
        }
    }
}
