package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.HashMap;
import java.util.List;

/**
 * 选择乘车人：列出内存中的常用乘车人，每行一个勾选框。The check state of each row is kept in
 * isSelected by position; the screen toggles the box on a row click and writes the new state back.
 */
public class ChoosePassengerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommonPassenger> datas;
    /**
     * Position to checked state. Every row starts unchecked.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private String[] types;

    public ChoosePassengerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        datas = DataMemeryInstance.getInstance().commonPassenger;
        types = context.getResources().getStringArray(R.array.identity_type);
        for (int i = 0; i < getCount(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_ticket_choose_passenger_layout, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.passenger_name);
            holder.certificate = (TextView) convertView.findViewById(R.id.passenger_id_info);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.check_box);
            // The row click toggles the box, so the box itself must not take the touch or focus.
            holder.cBox.setClickable(false);
            holder.cBox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonPassenger passenger = datas.get(position);
        holder.name.setText(passenger.name);
        holder.certificate.setText(getType(passenger.idType) + passenger.idCode);
        Boolean checked = isSelected.get(position);
        holder.cBox.setChecked(checked != null && checked);
        return convertView;
    }

    /**
     * idType is 1-based, as in the other passenger lists.
     */
    String getType(int type) {
        return types[type - 1];
    }

    public class ViewHolder {
        public TextView name;
        public TextView certificate;
        public CheckBox cBox;
    }
}
