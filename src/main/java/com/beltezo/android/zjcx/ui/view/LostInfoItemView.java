/*
 * One lost-and-found entry showing its number, type, content text and an image grid. init inflates
 * the layout into the view and binds it with ButterKnife. setLostInfo then fills the texts and
 * shows the grid only when the entry has image URLs.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.LostInfo;
import com.beltezo.android.zjcx.ui.adapter.LostImageAdapter;

public class LostInfoItemView extends LinearLayout {

    @BindView(R.id.lost_number)
    TextView lostNumber;
    @BindView(R.id.lost_type)
    TextView lostType;
    @BindView(R.id.lost_info)
    TextView lostInfo;
    @BindView(R.id.grid_view)
    GridView gridView;
    private LostImageAdapter mAdapter;

    public LostInfoItemView(Context context) {
        super(context);
        init();
    }

    public LostInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LostInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.item_lost_and_found, this);
        ButterKnife.bind(this);
    }

    public void setLostInfo(LostInfo info) {
        // lostId is turned into a string and formatted through R.string.lost_num.
        lostNumber.setText(getContext().getString(R.string.lost_num, "" + info.lostId));
        lostType.setText(info.type);
        lostInfo.setText(info.content);

        // With no URLs the grid is GONE and takes no space. A later call with images makes it
        // visible again, so a reused view shows the right state.
        if (info.imgUrl == null || info.imgUrl.size() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);

            // A new adapter is made on each call; the 0 is passed to LostImageAdapter unchanged.
            mAdapter = new LostImageAdapter(getContext(), 0, info.imgUrl);
            gridView.setAdapter(mAdapter);
        }


    }
}
