/*
 * Shows the user's saved trip lines as swipe-to-reveal rows labelled "start 至 end". Each row's
 * position is stored in view tags and read back on click, then reported to the listener as
 * onDelete with the row's swipe layout or as onClick. removeItem is then called by the owner to
 * drop a row. It releases the open swipe layout, removes the entry, notifies the RecyclerView and
 * closes all swipe rows, in that order.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;

import java.util.List;

public class MyLinesCollortAdapter extends RecyclerSwipeAdapter<MyLinesCollortAdapter.MyViewHolder> {
    private Context mContext;
    private List<FavoriteRouteLine> datas;
    /**
     * Set through setDeleteListener; the click handlers call it without a null check, so it must
     * be set before rows are tapped.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDelete(int index, SwipeLayout swipeLayout);

        void onClick(int index);
    }

    public MyLinesCollortAdapter(Context context, List<FavoriteRouteLine> list) {

        mContext = context;

        datas = list;
    }

    public void setDeleteListener(OnItemClickListener deleteListener) {
        listener = deleteListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions and change after a removal.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_lines_collort_listview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        FavoriteRouteLine favoriteRouteLine = datas.get(position);
        // Joins the start and end keys with "至"; for example, start "A" and end "B" show as "A至B".
        holder.lines.setText(favoriteRouteLine.startKey + "至" + favoriteRouteLine.endKey);
        // Position is kept in the tags so the shared click handlers can tell which row was tapped.
        holder.lines.setTag(position);
        holder.swipeLayout.setTag(position);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.delBtn.setTag(position);
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.valueOf(v.getTag().toString());
                // Logs the parsed index at error level before the delete is reported.
                Log.e("Adapter中的Index", String.valueOf(index));
                listener.onDelete(index, holder.swipeLayout);
            }
        });
        holder.lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.valueOf(v.getTag().toString());
                listener.onClick(index);
            }
        });


        // Lets the swipe library's item manager track the open or closed state for this position.
        mItemManger.bindView(holder.swipeLayout, position);
    }

    /**
     * Closes and forgets the given swipe layout before the data changes, then removes the entry at
     * position and animates the removal. position must be valid for datas.
     */
    public void removeItem(int position, SwipeLayout swipeLayout) {
        mItemManger.removeShownLayouts(swipeLayout);
        datas.remove(position);
        notifyItemRemoved(position);
        mItemManger.closeAllItems();

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, so outside changes to
        // that list show up here.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView lines;
        TextView delBtn;

        public MyViewHolder(View view) {
            super(view);
            lines = (TextView) view.findViewById(R.id.line_name);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            delBtn = (TextView) view.findViewById(R.id.del_button);

        }
    }
}
