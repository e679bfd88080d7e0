/*
 * Shows a RecyclerView list of PoiItem entries, each with a title and a snippet line that is
 * hidden when empty, plus an optional footer view. Every normal row gets the listener passed to
 * the constructor and carries its position as the row view's tag, so that listener can look up the
 * tapped item in the same list. getItemViewType marks the last position as the footer whenever one
 * is set.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.beltezo.android.zjcx.R;

import java.util.List;

public class SearchPoiHistoryAdapter extends RecyclerView.Adapter<SearchPoiHistoryAdapter.MyViewHolder> {

    public static final int TYPE_FOOTER = 1;//Footer项
    public static final int TYPE_NORMAL = 2;//普通项
    private View mFooterView;
    private Context mContext;
    private List<PoiItem> datas;
    private View.OnClickListener listener;

    /**
     * The list is kept as given, not copied, so changes the caller makes to it show on the next
     * bind.
     */
    public SearchPoiHistoryAdapter(Context context, List data, View.OnClickListener l) {
        datas = data;
        mContext = context;
        listener = l;
    }

    /**
     * Announces the footer as inserted at the last position; getItemCount equals the data size, so
     * the footer takes the last data row's slot rather than adding one, e.g. with 5 items
     * positions 0–3 show data and 4 shows the footer.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                final PoiItem item = datas.get(position);
                // The position tag lets the shared click listener find which item was tapped.
                holder.itemView.setTag(position);
                holder.title.setText(datas.get(position).getTitle());
                // The snippet line collapses when the snippet is empty or null.
                holder.subTitle.setVisibility(TextUtils.isEmpty(item.getSnippet()) ? View.GONE : View.VISIBLE);
                holder.subTitle.setText(datas.get(position).getSnippet());
                return;
            }
        }

        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The footer view is used as given for the footer type; every other type inflates a
            // normal row.
            return new MyViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_poi_history, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            // The footer holder skips the listener and child lookups, so its title, subTitle and
            // image stay null.
            if (view == mFooterView) {
                return;
            }
            view.setOnClickListener(listener);
            title = (TextView) view.findViewById(R.id.title);
            subTitle = (TextView) view.findViewById(R.id.sub_title);
            image = (ImageView) view.findViewById(R.id.image_view);
        }
    }

}
