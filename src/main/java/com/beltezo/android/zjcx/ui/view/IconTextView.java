/*
 * Row with an icon, a main label, a detail label and an optional right-hand icon, configured from
 * IconTextView styled attributes. Each constructor obtains the attributes and then calls
 * afterViews, which inflates the layout, binds the views, applies the values and recycles the
 * array, so the array must not be read afterwards. The setters change the icon and texts later.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;

public class IconTextView extends RelativeLayout {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_detail)
    TextView text_detail;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Valid only between a constructor and the end of afterViews, which recycles it.
     */
    TypedArray styledAttributes;

    public IconTextView(Context context) {
        super(context);
        styledAttributes = context.obtainStyledAttributes(null, R.styleable.IconTextView);
        afterViews();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        afterViews();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        afterViews();
    }

    void afterViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_icon_text, this, true);
        ButterKnife.bind(this);

        // Indexes into R.styleable.IconTextView: 2 is read as the main text, 3 as the detail text,
        // 0 as the icon, 4 as the text color and 1 as the right icon.
        String text = styledAttributes.getString(2);
        this.text.setText(text);

        String text_detail = styledAttributes.getString(3);
        this.text_detail.setText(text_detail);

        Drawable icon = styledAttributes.getDrawable(0);
        this.icon.setImageDrawable(icon);

        // Without a color attribute, the main text falls back to R.color.font_black.
        int textColor = styledAttributes.getColor(4, getContext().getResources().getColor(R.color.font_black));

        this.text.setTextColor(textColor);

        //右侧图标
        if (styledAttributes.hasValue(1)) {
            Drawable rightIcon = styledAttributes.getDrawable(1);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds take the
            // drawable's own size.
            rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
            this.text.setCompoundDrawables(null, null, rightIcon, null); //设置右图标
            // The gap between the text and the right icon, in pixels.
            this.text.setCompoundDrawablePadding(30);
        }

        styledAttributes.recycle();
    }


    public void setImage(int iconRes, int textRes) {
        icon.setImageResource(iconRes);
        text.setText(textRes);
    }

    public void setImage(int iconRes, String textStr) {
        icon.setImageResource(iconRes);
        text.setText(textStr);
    }

    public void setText(int textRes) {
        text.setText(textRes);
    }

    public void setText(String textStr) {
        text.setText(textStr);
    }

    public void setDetailText(String detail_text) {
        text_detail.setText(detail_text);
    }

    public void setEndView() {
        layout.setBackgroundResource(R.drawable.white_bg_drawable);
    }
}
