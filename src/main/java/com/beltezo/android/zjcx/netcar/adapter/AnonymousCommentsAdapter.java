/*
 * Shows a list of comment-tag strings in a RecyclerView as tappable tags that switch between a
 * selected look and an unselected look. Selection is tracked per adapter position in a map from
 * position to string, where "" means unselected and "true" means selected. Binding fills the map
 * and sets the tag text, and each tap flips one entry and passes the whole map to the registered
 * listener. The listener has to be set before rows are bound, because binding attaches the tap
 * handler only when a listener exists.
 */
package com.beltezo.android.zjcx.netcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnonymousCommentsAdapter extends
        RecyclerView.Adapter<AnonymousCommentsAdapter.ViewHolder> {

    /**
     * Keyed by adapter position. Entries are added during binding and never removed, so the map
     * keeps a key for every index up to the largest list size that has been bound.
     */
    private Map<Integer, String> selectStateMap = new HashMap<Integer, String>();
    public OnRecyclerItemClickListener mOnItemClickListener = null;
    private Context context;
    private List<String> list;

    public AnonymousCommentsAdapter(Context context,
                                    List<String> list) {
        this.context = context;
        this.list = list;
        setData();
    }

    private void setData() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_anonymous_comment_tag_recycle, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {
        holder.commentTag.setText(list.get(position));

        // Each bind makes sure that every index from 0 to size-1 has an entry, so the tap
        // handler's lookup for any current position finds a value. Existing entries keep their
        // state; for a list of 3, the first bind adds keys 0, 1 and 2 with "".
        for (int i = 0; i < list.size(); i++) {

            if (!selectStateMap.containsKey(i)) {
                selectStateMap.put(i, "");
            }
        }

        // Rows bound while no listener is set get no tap handler and stay unclickable until they
        // are bound again.
        if (mOnItemClickListener != null) {
            holder.commentTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("map", selectStateMap.get(position));
                    // Toggles the state. "" becomes "true" with the blue background and white
                    // text; any other value becomes "" with the white background and grey text.
                    // Padding is set again after each background change because a new background
                    // drawable can replace the view's padding.
                    if ("".equals(selectStateMap.get(position))) {

                        selectStateMap.put(position, "true");
                        holder.commentTag
                                .setBackgroundResource(R.drawable.button_blue_bg_gray_big_radius_stroke_normal_bg);
                        holder.commentTag.setTextColor(Color
                                .parseColor("#FFFFFF"));
                        holder.commentTag.setPadding(20, 10, 20, 10);
                    } else {
                        selectStateMap.put(position, "");
                        holder.commentTag
                                .setBackgroundResource(R.drawable.button_white_bg_gray_big_radius_stroke_normal_bg);
                        holder.commentTag.setTextColor(Color
                                .parseColor("#FF888888"));
                        holder.commentTag.setPadding(20, 10, 20, 10);

                    }
                    // The listener gets the live map after the toggle, so it sees this position's
                    // new state along with every other position's state.
                    mOnItemClickListener.onItemClick(v, position,
                            selectStateMap);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView commentTag;

        public ViewHolder(View itemView) {
            super(itemView);
            commentTag = (TextView) itemView
                    .findViewById(R.id.commtent_tag_textView);
        }
    }

    public static interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position,
                                Map<Integer, String> selectStateMap);

    }

    public void setOnItemClickListener(
            OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
