/*
 * Shows the message thread of one feedback item in a list. Each FeedBackRecordList row shows its
 * creation time and the user's text, plus a reply block that appears only when a reply exists.
 * Rows are read through PBBaseAdapter's getItem.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.FeedBackDetail;
import com.beltezo.android.zjcx.model.FeedBackRecordList;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailAdapter extends PBBaseAdapter<FeedBackRecordList> {

    protected LayoutInflater inflater;
    public List<FeedBackDetail> data = new ArrayList<>();
    private Context mContext;

    /**
     * getView needs inflater, which only the three-argument constructor assigns.
     */
    public FeedBackDetailAdapter(Context context, int resource) {
        super(context, resource);
    }

    public FeedBackDetailAdapter(Context context, int resource, List<FeedBackRecordList> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        FeedBackRecordList item = getItem(position);
        // A fresh row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows.
        convertView = inflater.inflate(R.layout.item_feedback_detail, parent, false);
        TextView tv_create_time = (TextView)convertView.findViewById(R.id.tv_create_time);
        TextView tv_user_feedback = (TextView)convertView.findViewById(R.id.tv_user_feedback);
        TextView tv_service_feedback = (TextView)convertView.findViewById(R.id.tv_service_feedback);
        LinearLayout ll_feedback_img = (LinearLayout)convertView.findViewById(R.id.ll_feedback_img);
        RelativeLayout rl_service_feedback = (RelativeLayout)convertView.findViewById(R.id.rl_service_feedback);

        tv_create_time.setText(item.createDate);
        tv_user_feedback.setText(item.content);

        // isEmpty treats null and empty text alike, so both hide the reply block; otherwise the
        // block is set VISIBLE explicitly.
        if (TextUtils.isEmpty(item.replyContent)){
            rl_service_feedback.setVisibility(View.GONE);
        }else {
            rl_service_feedback.setVisibility(View.VISIBLE);
            tv_service_feedback.setText(item.replyContent);
        }

        return convertView;
    }
}
