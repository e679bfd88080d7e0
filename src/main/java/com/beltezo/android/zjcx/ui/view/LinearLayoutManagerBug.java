package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * LinearLayoutManager that survives the RecyclerView "Inconsistency detected" crash, which
 * happens when the adapter's list is changed and the layout runs before the change is notified.
 * The layout pass is skipped then; the next notify lays the rows out again.
 */
public class LinearLayoutManagerBug extends LinearLayoutManager {

    public LinearLayoutManagerBug(Context context) {
        super(context);
    }

    public LinearLayoutManagerBug(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerBug(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Predictive animations replay stale positions, which is where the inconsistency shows up.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
