/*
 * Builds a marker info window in code: a white rounded card laid out horizontally, with a title
 * and an optional snippet stacked on the left, a thin divider, and a walk-navigation text button
 * on the right. All views are created once in the constructor. setTitle, setSinppet and
 * setOnWalkNaviClick only change text, visibility or the click handler, so one instance can be
 * refilled for another marker.
 */
package com.brinevik.android.amap.infowindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Info window of a stop: its name and snippet on the left, and on the right a button that walks
 * the user there (what it does is set with setOnWalkNaviClick).
 */
public class MapWalkInfoWindowView extends LinearLayout {
	private TextView title;
	private TextView snippet;
	private TextView walkNavi;

	public MapWalkInfoWindowView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(4));
		background.setStroke(dp(1), Color.parseColor("#dddddd"));
		setBackground(background);
		// The right padding is smaller than the left because the button adds its own 4 dp padding
		// on that side.
		setPadding(dp(12), dp(8), dp(8), dp(8));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		title = new TextView(context);
		title.setTextColor(Color.parseColor("#333333"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		texts.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		snippet = new TextView(context);
		snippet.setTextColor(Color.parseColor("#999999"));
		snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// Hidden until setSinppet receives non-empty text, so a window with only a title has no
		// empty second line.
		snippet.setVisibility(GONE);
		texts.addView(snippet, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		View divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#dddddd"));
		// A rule 1 dp wide and 32 dp tall between the texts and the button; the margins space it
		// from both.
		LayoutParams dividerParams = new LayoutParams(dp(1), dp(32));
		dividerParams.leftMargin = dp(10);
		dividerParams.rightMargin = dp(8);
		addView(divider, dividerParams);

		walkNavi = new TextView(context);
		walkNavi.setText("步行导航");
		walkNavi.setTextColor(Color.parseColor("#1e88e5"));
		walkNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		walkNavi.setGravity(Gravity.CENTER);
		walkNavi.setPadding(dp(4), dp(4), dp(4), dp(4));
		addView(walkNavi, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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

	public void setOnWalkNaviClick(OnClickListener listener) {
		// Replaces any listener set earlier on the button.
		walkNavi.setOnClickListener(listener);
	}

	private int dp(float value) {
		// Rounds to the nearest pixel: at density 2.75, 4 dp is 11 px and 1 dp is 3 px, since 2.75
		// rounds up.
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
