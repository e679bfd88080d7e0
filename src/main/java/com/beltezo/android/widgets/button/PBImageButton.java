/*
 * Title-bar button that stacks a text view and an image view in one frame, both hidden at first.
 * setText and setImage each show their own child and hide the other, so at most one child is
 * visible and the last call decides which one.
 */
package com.beltezo.android.widgets.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

/**
 * 标题栏按钮: 显示文字 (id pb_button) 或图片 (id pb_image) 之一.
 * A click listener set on this view is set on both inner views, so the clicked view's id tells
 * which one was shown.
 */
public class PBImageButton extends FrameLayout {

    private TextView button;
    private ImageView image;

    public PBImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 10 dp of side padding, converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        button = new TextView(context);
        button.setId(R.id.pb_button);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(padding, 0, padding, 0);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        image = new ImageView(context);
        image.setId(R.id.pb_image);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setPadding(padding, 0, padding, 0);
        image.setVisibility(GONE);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setText(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
        image.setVisibility(GONE);
    }

    /**
     * Resolves the string resource and goes through setText(String), so it also switches the
     * button to text mode.
     */
    public void setText(int resId) {
        setText(getContext().getString(resId));
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
        button.setVisibility(GONE);
    }

    /**
     * The listener goes to the children rather than to the frame, because the children are the
     * views that receive the clicks. A hidden child gets no clicks, so only the visible one fires.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
        image.setOnClickListener(l);
    }
}
