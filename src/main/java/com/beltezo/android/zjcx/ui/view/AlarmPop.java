/*
 * Full-screen popup with up, down and cancel buttons over a dimmed backdrop, shown at the bottom
 * of the anchor view. The constructor builds the window once. showPopWindow stores the ButtonClick
 * callback that onClick forwards taps to, so it must be called before any button can be tapped.
 * Tapping the backdrop or cancel closes the popup, while up and down leave it open. The static
 * POP_STATE_OPEN flag is shared by all instances and follows show and dismiss calls.
 */
package com.beltezo.android.zjcx.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.beltezo.android.zjcx.R;

public class AlarmPop implements View.OnClickListener {
	/**
	 * Per instance, so each AlarmPop owns its own window; POP_STATE_OPEN is still shared.
	 */
	private PopupWindow popupWindow;
	private Activity activity;
	private View view;
	/**
	 * Set on every show call even if the window is already showing or was never built, so it
	 * reflects calls rather than real visibility.
	 */
	public static boolean POP_STATE_OPEN = false;
	ButtonClick buttonClick;
	private Button alarm_up;
	private Button alarm_down;
	private Button alarm_cancel;

	public AlarmPop(Activity activity, View v) {
		this.activity = activity;
		this.view = v;
		initPopWindow();
	}

	private void initPopWindow() {
		// With a null activity no window is built, and show and dismiss then only change the flag.
		if (activity != null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View root = inflater.inflate(R.layout.pop_alarm_choosen_item, null);
			root.findViewById(R.id.rl_alarm).setOnClickListener(this);
			// Black at half alpha, so the screen behind the buttons stays visible but dimmed.
			root.findViewById(R.id.rl_alarm).setBackgroundColor(Color.parseColor("#80000000"));
			alarm_up = (Button) root.findViewById(R.id.alarm_up);
			alarm_down = (Button) root.findViewById(R.id.alarm_down);
			alarm_cancel = (Button) root.findViewById(R.id.alarm_cancel);
			alarm_up.setOnClickListener(this);
			alarm_down.setOnClickListener(this);
			alarm_cancel.setOnClickListener(this);

			popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_alarm:
				dismissWindow();
				break;
			case R.id.alarm_up:
				buttonClick.clickUp();
				break;
			case R.id.alarm_down:
				buttonClick.clickDown();
				break;
			case R.id.alarm_cancel:
				buttonClick.cancle();
				dismissWindow();
				break;
		}
	}

	public interface ButtonClick {
		void clickUp();

		void clickDown();

		void cancle();
	}

	public void showPopWindow(final ButtonClick buttonClick) {
		this.buttonClick = buttonClick;
		POP_STATE_OPEN = true;
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public boolean dismissWindow() {
		POP_STATE_OPEN = false;
		// No dismiss is attempted while the activity is finishing. The return value tells whether
		// a window was actually closed.
		if (popupWindow != null && activity != null && !activity.isFinishing() && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
