/*
 * Provides the info-window view that shows one text line, chosen by setData's type code. An empty
 * or null nameText hides the line whatever the type. Type 1 shows a fixed "arrived" text, and type
 * 3 shows nameText as given. Type 2 and every other value fill HTML-formatted string resources
 * with nameText and time.
 */
package com.beltezo.android.zjcx.netcar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.util.UIUtil;

public class NetCarRoutingInfoWindow extends LinearLayout implements View.OnClickListener {
    private TextView name;
    private Context context;


    @Override
    public void onClick(View v) {
    }


    public NetCarRoutingInfoWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        this.setBackgroundColor(0x00000000);
        // Inflates the layout into this LinearLayout itself, so findViewById below can find the
        // text view.
        LayoutInflater.from(getContext()).inflate(R.layout.net_car_info_window, this, true);
        name = (TextView) findViewById(R.id.map_carpool_name);
        name.setTextColor(context.getResources().getColor(R.color.text_second_color));
    }

    public void setData(int type, String nameText, String time) {
        if (TextUtils.isEmpty(nameText)) {
            name.setVisibility(GONE);
        } else {
            if (type == 1) {
                name.setText("司机已到达");
            } else if (type == 2) {
                name.setText(UIUtil.fromHtml(context.getString(R.string.net_car_distance_to_end, nameText, time)));
            } else if (type == 3) {
                name.setText(nameText);
            } else {
                name.setText(UIUtil.fromHtml(context.getString(R.string.net_car_distance_to_you, nameText, time)));
            }
            name.setVisibility(VISIBLE);
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context's
     * resources.
     */
    public void setTextColor(int color) {
        name.setTextColor(context.getResources().getColor(color));
    }
}
