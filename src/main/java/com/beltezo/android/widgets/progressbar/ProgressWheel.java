/*
 * Draws a full grey ring and a 90 degree blue arc inside a centred square. It animates by
 * advancing the arc's angle a fixed step in each onDraw and requesting the next frame, so the
 * animation runs only as long as frames keep being drawn.
 */
package com.beltezo.android.widgets.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转圈的进度条: 一圈浅色底环上转动的一段弧. spin() starts the turning; it turns while visible.
 */
public class ProgressWheel extends View {

    private static final int ARC_LENGTH = 90;   // 弧长(度)
    private static final int STEP = 8;          // 每帧转动的角度

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private boolean spinning = false;
    private int angle = 0;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.parseColor("#DDDDDD"));

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#1E90FF"));
    }

    /**
     * 开始转动
     */
    public void spin() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the largest square that fits inside the padding and insets it by half the stroke
        // so the stroke is not clipped; for a 100x60 view with no padding and a 4px stroke, size
        // is 60, left is 20, and bounds run from 22,2 to 78,58.
        float inset = barPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // drawArc measures angles from 3 o'clock, so subtracting 90 puts angle 0 at 12 o'clock; at
        // 8 degrees per frame, one turn takes 45 frames.
        canvas.drawArc(bounds, angle - 90, ARC_LENGTH, false, barPaint);
        if (spinning && getVisibility() == VISIBLE) {
            angle = (angle + STEP) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onDraw stops scheduling frames while the view is hidden, so this invalidate restarts the
        // loop when the view becomes visible again.
        if (visibility == VISIBLE && spinning) {
            invalidate();
        }
    }
}
