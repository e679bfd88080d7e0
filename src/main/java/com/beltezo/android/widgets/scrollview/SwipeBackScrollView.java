/*
 * Feeds every touch event to a GestureDetector ahead of the normal ScrollView handling, and calls
 * the swipe-back listener when a fling is long, fast and mostly rightward.
 */
package com.beltezo.android.widgets.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可右滑返回的 ScrollView: 从左向右快速横滑时回调 OnSwipeBackListener.onSwipeBack().
 * Vertical scrolling works as in a plain ScrollView.
 */
public class SwipeBackScrollView extends ScrollView {

    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    private static final int MIN_DISTANCE_DP = 80;
    private static final int MIN_VELOCITY_DP = 300;

    private OnSwipeBackListener swipeBackListener;
    private final GestureDetector gestureDetector;
    private final float minDistance;
    private final float minVelocity;

    public SwipeBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp thresholds are converted to pixels once; at density 2 they are 160px and 600px
        // per second.
        minDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_DISTANCE_DP,
                getResources().getDisplayMetrics());
        minVelocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_VELOCITY_DP,
                getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be null when the detector did not see the down event, so
                // such flings are ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Needs a rightward move longer than minDistance, at least twice as wide as it is
                // tall, and faster than minVelocity; dx 200 with dy 90 passes at density 2,
                // because 200 > 160 and 200 > 180.
                if (dx > minDistance && Math.abs(dx) > Math.abs(dy) * 2 && velocityX > minVelocity) {
                    if (swipeBackListener != null) {
                        swipeBackListener.onSwipeBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so every event still reaches the ScrollView and a
        // matched fling scrolls as usual.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
