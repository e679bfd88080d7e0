/*
 * Renders wallet transaction history as a vertical timeline in a list. Each WalletDetails row
 * shows a name, a date and a signed, coloured amount, and three ImageViews form the timeline
 * marker, whose visibility depends on where the row sits in the list. Data storage, getItem,
 * getCount and getContext come from PBBaseAdapter. getMoney and setMoneyColor both key off the
 * same tag value, so sign and colour stay in step.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.WalletDetails;
import com.beltezo.android.zjcx.util.CommonUtils;

import java.util.List;

public class ChargeHistoryAdapter extends PBBaseAdapter<WalletDetails>{


    private LayoutInflater inflater;

    public ChargeHistoryAdapter(Context context, int resource, List<WalletDetails> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_charge_history_adapter, parent, false);
            holder.type = (TextView) convertView.findViewById(R.id.chargeType);
            holder.money = (TextView) convertView.findViewById(R.id.chargeMoney);
            holder.date = (TextView) convertView.findViewById(R.id.chargeDate);
            holder.point_top = (ImageView) convertView.findViewById(R.id.top_point);
            holder.point_line = (ImageView) convertView.findViewById(R.id.point_line);
            holder.point_bottom = (ImageView) convertView.findViewById(R.id.bottom_point);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalletDetails model = getItem(position);
        holder.money.setText(getMoney(model.addAmount,model.tag));
        holder.date.setText(model.createDate);
        holder.type.setText(model.name);
        setMoneyColor(holder.money,model.tag);
        // A single row shows only the top dot, and the last of several rows shows only the bottom
        // dot. Every other row, including the first, shows all three parts. With 3 rows, positions
        // 0 and 1 get top, line and bottom, while position 2 gets only the bottom.
        if(position==0 && getCount()==1){
            holder.point_top.setVisibility(View.VISIBLE);
            holder.point_line.setVisibility(View.GONE);
            holder.point_bottom.setVisibility(View.GONE);
        }else if(position==getCount()-1){
            holder.point_bottom.setVisibility(View.VISIBLE);
            holder.point_line.setVisibility(View.GONE);
            holder.point_top.setVisibility(View.GONE);
        }else{
            holder.point_line.setVisibility(View.VISIBLE);
            holder.point_top.setVisibility(View.VISIBLE);
            holder.point_bottom.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Tags 0 and 2 get a leading plus sign. Any other tag shows the amount exactly as CommonUtils
     * formats it, so any sign it carries comes from there.
     */
    private String getMoney(float money,int tag){
        String moneyStr = CommonUtils.moneyFormat(money);
       if(tag == 0 || tag == 2){
           return "+"+moneyStr;
       }else{
           return ""+moneyStr;
       }
    }

    /**
     * Uses the same tag rule as getMoney: tags 0 and 2 use used_text_color, and all others use
     * recharge_text_color.
     */
    private void setMoneyColor(TextView v,int tag){
        if(tag == 0 || tag == 2){
            v.setTextColor(getContext().getResources().getColor(R.color.used_text_color));
        }else{
            v.setTextColor(getContext().getResources().getColor(R.color.recharge_text_color));
        }
    }

    private class ViewHolder {
        public TextView left;
        public TextView type;
        public TextView date;
        public TextView money;
        public ImageView point_top;
        public ImageView point_line;
        public ImageView point_bottom;
    }

}
