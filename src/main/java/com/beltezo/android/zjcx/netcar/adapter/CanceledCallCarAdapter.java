/*
 * Backs a ListView of cancellation reasons, where each row shows the reason text and a radio
 * button that mirrors the item's isSelect flag. Data comes in through steData, which swaps the
 * list and refreshes the view; until then the count is zero. The adapter only reads isSelect and
 * never changes it.
 */
package com.beltezo.android.zjcx.netcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.model.json.JsonCancleCallCarItemResult;

import java.util.ArrayList;

public class CanceledCallCarAdapter extends BaseAdapter {

    private ArrayList<JsonCancleCallCarItemResult> itemResults;
    private Context context;
    protected LayoutInflater inflater;

    public CanceledCallCarAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, so later edits to that list appear after another
     * notifyDataSetChanged.
     */
    public void steData(ArrayList<JsonCancleCallCarItemResult> data) {

        itemResults = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (itemResults == null || itemResults.size() == 0)
            return 0;
        else
            return itemResults.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data. With data, an out-of-range position throws, as
        // ArrayList.get does.
        if (itemResults == null || itemResults.size() == 0)
            return null;
        else
            return itemResults.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches a holder once per row view. A recycled view gets its holder back
        // from the tag, so the view lookups are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_canceled_call_car,
                    parent, false);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JsonCancleCallCarItemResult result = itemResults.get(position);
        holder.tv_cancle_reason.setText(result.typeName);
        // Both branches set the checked state explicitly because a recycled row may still show the
        // previous item's state.
        if (result.isSelect) {

            holder.cb_select_withdraw.setChecked(true);
        } else {

            holder.cb_select_withdraw.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        RadioButton cb_select_withdraw;
        TextView tv_cancle_reason;


        void initView(View view) {
            cb_select_withdraw = (RadioButton) view
                    .findViewById(R.id.cb_select_withdraw);
            tv_cancle_reason = (TextView) view
                    .findViewById(R.id.tv_cancle_reason);
        }
    }

}
