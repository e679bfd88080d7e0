/*
 * Stand-in for calendarcard's com.wt.calendarcard.CheckableLayout: the frame of one day cell. Its
 * first child is the TextView with the day; the cell is drawn highlighted when checked and its
 * text greyed when disabled.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CheckableLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableLayout(Context context) {
        this(context, null);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        background.addState(CHECKED_STATE_SET, new ColorDrawable(0xFF2A9DF4));
        background.addState(new int[0], new ColorDrawable(0x00000000));
        setBackground(background);

        TextView day = new TextView(context);
        day.setGravity(Gravity.CENTER);
        day.setDuplicateParentStateEnabled(true);
        day.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, CHECKED_STATE_SET, {}},
                new int[]{0xFFBBBBBB, 0xFFFFFFFF, 0xFF333333}));
        addView(day, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
