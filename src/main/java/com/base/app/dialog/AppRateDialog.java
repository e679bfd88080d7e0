/*
 * Rating prompt dialog with three text buttons: rate now, rate later and never rate. Window setup
 * runs in the constructor, views are bound in onCreate, and a click first dismisses the dialog and
 * then reports which button was pressed to an optional listener.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.app.R;

public class AppRateDialog extends Dialog implements View.OnClickListener {

	TextView rateNow;
	TextView rateLater;
	TextView neverRate;
	
	// ----------------------成员接口-----------------------------
	OnItemClickListener listener;

	public AppRateDialog(Context context, int theme) {
		super(context, theme);
		init();
	}
	
	/**
	 * requestFeature must run before setContentView in onCreate, which is why window setup happens
	 * in the constructor; touching outside does not close the dialog.
	 */
	private void init() {
		Window dialogWindow = getWindow();

		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

		dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);

		setCanceledOnTouchOutside(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_rate_dialog);
		findViews();
	}
	
	void findViews() {
		rateNow = (TextView) findViewById(R.id.rate_rate_now);
		rateLater = (TextView) findViewById(R.id.rate_rate_later);
		neverRate = (TextView) findViewById(R.id.rate_not_rate);
		
		rateNow.setOnClickListener(this);
		rateLater.setOnClickListener(this);
		neverRate.setOnClickListener(this);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			if (v.getId() == R.id.rate_rate_now) {
				listener.onRateNowClick();
			} else if (v.getId() == R.id.rate_rate_later) {
				listener.onRateLaterClick();
			} else {
				listener.onRateNeverClick();
			}
		}
	}

	public interface OnItemClickListener {

		void onRateNowClick();
		
		void onRateLaterClick();
		
		void onRateNeverClick();

	}

}
