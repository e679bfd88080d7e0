/*
 * Draws a six-box password field on top of an EditText. init sets up the paints, hides the native
 * look and caps input at six characters. onDraw paints the rounded outline, five dividers and one
 * dot for each character entered. onTextChanged redraws the field and passes a complete entry to
 * the listener.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 支付密码输入框：六个格子，每输入一位显示一个圆点，不显示数字。When the sixth character is
 * entered the listener receives the whole password.
 */
public class PwdEditText extends AppCompatEditText {

    private static final int PWD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private float borderWidth;
    private float corner;
    private float dotRadius;
    private RectF rect = new RectF();

    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels; on a density of 3 the border is 3px, the corner 9px and
        // the dot radius 15px.
        borderWidth = density;
        corner = 3 * density;
        dotRadius = 5 * density;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.parseColor("#cccccc"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);

        // The boxes are drawn here, so the EditText's own background, cursor and text are not.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        // setFilters replaces any filters set in XML, so the six-character cap is the only filter
        // left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The outline is inset by half the stroke, because a stroke is centred on the rectangle's
        // edge and would otherwise be cut off at the view's border.
        float half = borderWidth / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, corner, corner, borderPaint);

        // Example: a 360px wide view gives 60px boxes, dividers at 60, 120, 180, 240 and 300, and
        // the third dot centred at x = 150.
        float boxWidth = (float) width / PWD_LENGTH;
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = boxWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }

        // Only the text length matters here; the characters themselves are never drawn.
        int length = getText() == null ? 0 : getText().length();
        float cy = height / 2f;
        for (int i = 0; i < length && i < PWD_LENGTH; i++) {
            float cx = boxWidth * i + boxWidth / 2;
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The number of dots depends on the text length, so every change needs a redraw.
        invalidate();
        // Fires each time the sixth character arrives, also after the field was cleared and
        // filled again.
        if (text != null && text.length() == PWD_LENGTH && onInputFinishListener != null) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
