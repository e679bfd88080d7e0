/*
 * Shows the user's saved passengers in a RecyclerView, where each row can be swiped to reveal a
 * delete button. A tap on that button reports the row's position and SwipeLayout to the
 * OnItemDeleteListener set by the caller. removeItem takes that same pair, drops the entry from
 * the list and resets the swipe state held by the library's mItemManger.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.List;

public class CommonRiderAdapter extends RecyclerSwipeAdapter<CommonRiderAdapter.MyViewHolder> {
    private Context mContext;
    private List<CommonPassenger> datas;
    OnItemDeleteListener listener;

    /**
     * Labels for identity types, loaded from R.array.identity_type; getType reads them with type
     * codes that start at 1.
     */
    String[] types;

    public CommonRiderAdapter(Context context, List<CommonPassenger> list) {
        this.mContext = context;
        this.datas = list;
        types = mContext.getResources().getStringArray(R.array.identity_type);
    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_common_rider, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CommonPassenger c = datas.get(position);
        holder.name.setText(c.name);
        holder.certificate.setText(getType(c.idType) + " "+c.idCode);
        // The delete button's tag carries the bound position, so the click listener reads the
        // row's position when the tap happens.
        holder.swipeLayout.setTag(position);
        //设置拖出模式，LayDown就是全拖出
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.delBtn.setTag(position);

        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = Integer.valueOf(view.getTag().toString());
                listener.onDelete(position, holder.swipeLayout);
            }
        });
        // Registers this row's swipe layout with the library's item manager under the current
        // position.
        mItemManger.bindView(holder.swipeLayout, position);
    }

    public void removeItem(int position, SwipeLayout swipeLayout) {
        mItemManger.removeShownLayouts(swipeLayout);
        // datas is the caller's list itself, so this removal also changes the list the caller
        // holds. The full refresh then rebinds every row with shifted positions and tags.
        datas.remove(position);
        notifyDataSetChanged();
        mItemManger.closeAllItems();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView name;
        AppCompatTextView certificate;
        SwipeLayout swipeLayout;

        TextView delBtn;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            certificate = view.findViewById(R.id.certificate_number);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            delBtn = view.findViewById(R.id.del_button);
        }
    }

    String getType(int t){
      // Type codes start at 1: idType 1 maps to types[0] and idType 2 to types[1].
      return  types[t - 1];
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public interface OnItemDeleteListener {
        void onDelete(int position, SwipeLayout swipeLayout);
    }
}
