/*
 * Measures and lays out the RadioGroup's children in wrapping rows. onMeasure walks the visible
 * children and adds up each row's width including margins. The tallest child sets the row height,
 * and a new row starts when the next child would pass the width inside the padding. onLayout
 * repeats the same walk against the real bounds to place each child. Both passes skip GONE
 * children and must keep the same wrapping rule; otherwise children are placed differently from
 * the size that was measured.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons flow from left to right and wrap onto a new line when the row is full,
 * like words in a paragraph. Checking and the check listener work as in RadioGroup.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width no row ever wraps, so all buttons stay on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // RadioGroup's layout params carry margins, which measureChildWithMargins needs as
            // well.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the whole row on a row of its own instead of
            // leaving an empty row first. Example: maxLineWidth 300 and three children 120 wide
            // each; the third makes 360 > 300, so the rows are 240 and 120 and widest is 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // Starts a new line with this child.
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is closed here, because the loop only closes a row when a later child
        // wraps.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;

        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size under an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure: the first child of a row never moves down, even when it
            // overflows.
            if (x > getPaddingLeft() && x + lp.leftMargin + childWidth + lp.rightMargin > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + childWidth, top + childHeight);
            x += lp.leftMargin + childWidth + lp.rightMargin;
            // Row height includes the vertical margins, as in onMeasure, so rows measured and rows
            // laid out are equally tall.
            lineHeight = Math.max(lineHeight, lp.topMargin + childHeight + lp.bottomMargin);
        }
    }
}
