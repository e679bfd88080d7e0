/*
 * A panel that lists travel notes, one single-line gray TextView per entry, inside contentLayout.
 * setData formats each TravelInfo's content through a string resource. setDataText shows raw
 * strings as they are. Both methods only append rows and never remove the ones already there, so
 * calling either one twice shows the entries twice. init must inflate and bind before either
 * method runs.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.TravelInfo;

import java.util.List;

public class TravelInfoView extends LinearLayout {

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    public TravelInfoView(Context context) {
        super(context);
        init();
    }

    public TravelInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TravelInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    void init() {
        inflate(getContext(), R.layout.view_travel_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Null or empty input adds no rows.
     */
    public void setData(List<TravelInfo> list) {
        if (list != null && list.size() > 0) {

            for (TravelInfo info : list) {

                TextView tv = new TextView(getContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and is
                // only as tall as its text.
                LayoutParams params = new LayoutParams(-1, -2);
                tv.setLayoutParams(params);
                // info.content is passed as the format argument of the travel_info string
                // resource.
                tv.setText(getContext().getString(R.string.travel_info, info.content));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setSingleLine();
                // The values are raw pixels, not dp, so the gap between rows changes with screen
                // density.
                tv.setPadding(0, 10, 0, 10);
                contentLayout.addView(tv);
            }
        }
    }

    /**
     * This uses the same row style as setData, but each string is shown without formatting. Null
     * or empty arrays add nothing.
     */
    public void setDataText(String[] list) {
        if (list != null && list.length > 0) {

            for (String info : list) {

                TextView tv = new TextView(getContext());
                LayoutParams params = new LayoutParams(-1, -2);
                tv.setLayoutParams(params);
                tv.setText(info);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setSingleLine();
                tv.setPadding(0, 10, 0, 10);
                contentLayout.addView(tv);
            }
        }
    }
}
