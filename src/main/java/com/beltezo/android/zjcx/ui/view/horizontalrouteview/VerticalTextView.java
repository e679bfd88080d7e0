/*
 * Replaces TextView's measuring and drawing with a single column of characters. onMeasure takes
 * the width of the widest character and a height of the character count times one font line.
 * onDraw paints each character centred across the width, each one line lower than the one before.
 * onTextChanged makes both passes run again.
 */
package com.beltezo.android.zjcx.ui.view.horizontalrouteview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView that writes its text from top to bottom, one character per line, centred across its
 * width. Used for the stop names of the horizontal route view. Text, colour and size are set as
 * on any TextView.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        float charWidth = 0;
        for (int i = 0; i < length; i++) {
            // Each character is measured on its own, so the column is as wide as its widest glyph.
            charWidth = Math.max(charWidth, paint.measureText(text, i, i + 1));
        }
        int width = (int) Math.ceil(charWidth) + getPaddingLeft() + getPaddingRight();
        // Example: 4 characters with ascent -30 and descent 8 give 4 × 38 = 152px, plus padding.
        int height = (int) Math.ceil(lineHeight() * length) + getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = getPaint();
        // The colour is read again on every draw, so text colours that change with state show the
        // current one.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = lineHeight();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Subtracting the negative ascent places the first baseline so the top of the glyph meets
        // the top padding.
        float y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            float w = paint.measureText(text, i, i + 1);
            // Each character is centred within the width between the paddings.
            float x = getPaddingLeft() + (contentWidth - w) / 2;
            canvas.drawText(text, i, i + 1, x, y, paint);
            y += lineHeight;
        }
    }

    /**
     * A new text may need a different height, so the view is measured again.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
        invalidate();
    }

    private float lineHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // Line height is only the font's descent minus its ascent; TextView line spacing settings
        // are not applied.
        return fm.descent - fm.ascent;
    }
}
