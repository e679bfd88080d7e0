/*
 * Renders the header group of an indexed station list as a single row holding a grid of hot
 * stations. onBindContentViewHolder builds a HotStationAdapter for the entity's hot stations,
 * passes it the station name set through setChooseStation, and sizes the grid so all rows show
 * without scrolling. Taps on a grid cell are passed to the OnChooseStationListener, if one is set.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.util.AndroidUtil;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class HotStationIndexAdapter extends IndexableHeaderAdapter<Stations> {
    /**
     * View type reported to the indexable list for this header's content.
     */
    private static final int TYPE = 1;
    private Context mContext;
    OnChooseStationListener listener;
    private HotStationAdapter sim_adapter;
    /**
     * Passed to each new HotStationAdapter on bind, so it must be set before the header is bound
     * to take effect.
     */
    private String chooseStationName;
    /**
     * 我们只需要创建索引的Adapter 无需自己手动触发 IndexableAdapter 的事件
     * 有两种类型 HeaderView ContentView
     */
    public HotStationIndexAdapter(Context context, String index, String indexTitle, List<Stations> datas) {
        super(index, indexTitle, datas);
        this.mContext = context;
    }

    public void setChooseStation(String stationname) {
        chooseStationName = stationname;
    }

    public interface OnChooseStationListener{
        void onChooseStation(Stations station);
    }

    public void setChooseStationListener(OnChooseStationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_hot_station, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final Stations entity) {
         final VH vh = (VH) holder;
        // A new grid adapter is built on every bind from the entity's current hot-station list.
        sim_adapter = new HotStationAdapter(mContext, 0, entity.getHotStation());
        sim_adapter.setChooseStation(chooseStationName);
        int size = entity.getHotStation().size();
        int row;
        // Rows are the station count divided by 3 and rounded up, to match a three-column grid;
        // for example 7 stations give 3 rows.
        if (size % 3 == 0) {
            row = size / 3;
        } else {
            row = (size / 3) + 1;
        }

        // Height is 40dp per row, 10dp between rows and 10dp top and bottom padding. For 3 rows
        // this is 120 + 20 + 20 = 160dp, converted to pixels by dip2px.
        int height = AndroidUtil.dip2px(mContext, 40) * (row)
                + (row - 1) * AndroidUtil.dip2px(mContext, 10)
                + AndroidUtil.dip2px(mContext, 10) * 2;//上下padding为10dp
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        vh.gridView.setAdapter(sim_adapter);
        vh.gridView.setLayoutParams(param);

        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onChooseStation(sim_adapter.getItem(position));
                }
            }
        });
    }

    public class VH extends RecyclerView.ViewHolder {
        private GridView gridView;

        public VH(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.grid_view);
        }
    }
}
