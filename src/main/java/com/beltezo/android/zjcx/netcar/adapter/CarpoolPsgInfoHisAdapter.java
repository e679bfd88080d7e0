/*
 * Lists carpool passengers, each row showing the passenger name followed by a masked mobile number
 * in parentheses. It relies on PBBaseAdapter for the inherited inflater and for getItem, and
 * reuses row views through a tag-held holder.
 */
package com.beltezo.android.zjcx.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.vo.CarpoolPassengerInfo;

import java.util.ArrayList;
import java.util.List;

public class CarpoolPsgInfoHisAdapter extends PBBaseAdapter<CarpoolPassengerInfo> {
    /**
     * Points at the same list that is passed to the superclass constructor.
     */
    private List<CarpoolPassengerInfo> entityList = new ArrayList<>();

    public CarpoolPsgInfoHisAdapter(Context context, int resource, List<CarpoolPassengerInfo> objects) {
        super(context, resource, objects);
        entityList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_carpool_passenger_info, parent, false);
            holder.passengerInfo = (TextView) convertView.findViewById(R.id.passenger_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CarpoolPassengerInfo obj = getItem(position);
        // A null item leaves its row unfilled.
        if (obj != null) {
            String username = obj.getPassengerName();
            // Keeps the first three characters and characters 7 to 10, with **** in place of
            // characters 3 to 6, so "13812345678" becomes "138****5678". The number must have at
            // least 11 characters, or substring throws.
            String userPhone = obj.getPassengerMobile().substring(0, 3) + "****" + obj.getPassengerMobile().substring(7, 11);
            holder.passengerInfo.setText(username + "(" + userPhone + ")");
        }

        return convertView;
    }

    class ViewHolder {
        TextView passengerInfo;
    }
}
