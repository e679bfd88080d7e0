/*
 * Shows the user's favorite bus routes as swipe-to-reveal rows, each with the route name and a
 * delete button. Row position is stored in view tags and read back on click to report onDelete or
 * onItemClick to the listener set by setDeleteListener. removeItem is then called by that
 * listener's owner to drop the row. It closes the shown swipe layout, removes the data and
 * notifies the RecyclerView, in that order.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;

import java.util.List;

public class MyBusCollortAdapter extends RecyclerSwipeAdapter<MyBusCollortAdapter.MyViewHolder> {
    private Context mContext;
    private List<RouteFavoriteEntity> datas;
    /**
     * Must be set through setDeleteListener before any row is clicked, since the click handlers
     * call it without a null check.
     */
    OnItemClickListener listener;
    public interface OnItemClickListener{
        void onDelete(int index,SwipeLayout swipeLayout);
        void onItemClick(int index);
    }
    public MyBusCollortAdapter(Context context,  List<RouteFavoriteEntity> list) {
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
        // Ids are just positions, so they shift when an item is removed.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bus_collort_listview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RouteFavoriteEntity route = datas.get(position);
        holder.routeName.setText(route.routeName);
        // The position is stored in tags at bind time and parsed back on click, so it is only as
        // current as the last bind.
        holder.routeName.setTag(position);
        holder.swipeLayout.setTag(position);
        // LayDown keeps the delete button fixed underneath while the surface slides away.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.delBtn.setTag(position);
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.valueOf( v.getTag().toString());
                // The swipe layout is passed along so the listener can hand it back to removeItem.
                listener.onDelete(index,holder.swipeLayout);
            }
        });
        holder.routeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.valueOf( v.getTag().toString());
                listener.onItemClick(index);
            }
        });


        // Registers this row's swipe layout with the library's item manager, which tracks which
        // positions are open.
        mItemManger.bindView(holder.swipeLayout, position);
    }
    /**
     * The caller must pass a position still in the list and the swipe layout that was open for it.
     * All swipe rows are closed afterward so no other row stays open over shifted positions.
     */
    public void removeItem( int position,SwipeLayout swipeLayout){
        mItemManger.removeShownLayouts(swipeLayout);
        datas.remove(position);
        notifyItemRemoved(position);
        mItemManger.closeAllItems();

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView routeName;
        TextView delBtn;
        public MyViewHolder(View view) {
            super(view);
            routeName = (TextView) view.findViewById(R.id.bus_name);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            delBtn = (TextView) view.findViewById(R.id.del_button);

        }
    }
}
