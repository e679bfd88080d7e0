package com.brinevik.android.amap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Marker info window: a white card with a title line and, when there is one, a snippet line under
 * it. The texts may carry spans, which are kept.
 */
public class MapInfoWindowView extends LinearLayout {
	private TextView title;
	private TextView snippet;

	public MapInfoWindowView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(4));
		background.setStroke(dp(1), Color.parseColor("#dddddd"));
		setBackground(background);
		setPadding(dp(12), dp(8), dp(12), dp(8));

		title = new TextView(context);
		title.setTextColor(Color.parseColor("#333333"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		snippet = new TextView(context);
		snippet.setTextColor(Color.parseColor("#999999"));
		snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		snippet.setVisibility(GONE);
		addView(snippet, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	/**
	 * An empty or null snippet hides its line.
	 */
	public void setSinppet(CharSequence text) {
		snippet.setText(text);
		snippet.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	protected int dp(float value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
