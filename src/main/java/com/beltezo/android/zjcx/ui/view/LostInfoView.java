/*
 * Vertical list that adds one LostInfoItemView per LostInfo, each one full width and as tall as
 * its content.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.beltezo.android.zjcx.model.LostInfo;

import java.util.List;

public class LostInfoView extends LinearLayout {

    public LostInfoView(Context context) {
        super(context);
        init();
    }

    public LostInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LostInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends without removing existing children, so calling it twice shows both lists. Null or
     * empty input adds nothing.
     */
    public void setDatas(List<LostInfo> losts) {
        if (losts == null || losts.size() == 0)
            return;

        for (LostInfo li : losts) {
            // Each item inflates and binds its own layout in its constructor, so setLostInfo can
            // be called right away.
            LostInfoItemView view = new LostInfoItemView(getContext());
            view.setLostInfo(li);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(view);
        }
    }
}
