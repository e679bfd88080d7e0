/*
 * Supplies a header section for an indexable station list. The header's content is a GridView of
 * hot stations, built from each Stations entity's getHotStation list and sized in code to fit its
 * rows. A tap in the grid is passed to the OnChooseStationListener, and chooseStationName is
 * passed on to each new HotStationAdapter.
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

public class HistoryStationIndexAdapter extends IndexableHeaderAdapter<Stations> {
    private static final int TYPE = 2;
    private HotStationAdapter sim_adapter;
    private Context mContext;
     private String chooseStationName;

    public HistoryStationIndexAdapter(Context context, String index, String indexTitle, List<Stations> datas) {
        super(index, indexTitle, datas);
        this.mContext = context;
    }

    public void setChooseStation(String chooseStationName){
        this.chooseStationName = chooseStationName;
    }
    public void setChooseStationListener(OnChooseStationListener listener){
        this.listener = listener;
    }
    OnChooseStationListener listener;

    @Override
    public int getItemViewType() {
        // The constant 2 is the view type this header reports to the indexable list.
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH( LayoutInflater.from(mContext).inflate(R.layout.item_hot_station,parent,false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Stations entity) {
        VH vh = (VH) holder;
        // A new grid adapter is made on each bind and stored in sim_adapter, which the click
        // listener below reads when a tap happens.
        sim_adapter = new HotStationAdapter(mContext, 0, entity.getHotStation());
        sim_adapter.setChooseStation(chooseStationName);
        int size = entity.getHotStation().size();
        // The row count is the ceiling of size divided by 3: 7 stations give 3 rows, and 6 give 2.
        int rowNum = size % 3 == 0? (size / 3):(size / 3 + 1);
        // dp转换成px
       int height = AndroidUtil.dip2px(mContext, 40) * rowNum + AndroidUtil.dip2px(mContext, 10)*(rowNum - 1) + AndroidUtil.dip2px(mContext, 10)*2;
        // The height is 40dp per row, plus 10dp between rows and 10dp above and below. For 3 rows
        // that is 120 + 20 + 20 = 160dp in pixels, and for an empty list it comes to 10dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        vh.gridView.setAdapter(sim_adapter);
        vh.gridView.setLayoutParams(layoutParams);
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               if (listener != null) {
                   listener.onChooseStation((Stations)sim_adapter.getItem(position));
               }
            }
        });
    }
    public class VH extends RecyclerView.ViewHolder{
        private GridView gridView;
        public VH(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.grid_view);
        }
    }

    public interface OnChooseStationListener {
        void onChooseStation(Stations stations);
    }
}
