/*
 * Shows a transparent dialog with no title and a single close button; touching outside does not
 * close it. A click on the button dismisses the dialog, then calls the OnOkBtnListener if one is
 * set, and then the View.OnClickListener given to the constructor.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.beltezo.android.zjcx.R;

public class CharterSuccessDialog extends Dialog implements View.OnClickListener {
	private View.OnClickListener clickListener;
	private Button closeButton;
	public OnOkBtnListener okBtnListener;

	public CharterSuccessDialog(Context context, View.OnClickListener l) {
		super(context);
		this.clickListener = l;
		// init runs in the constructor because requestFeature must be called before onCreate sets
		// the content view.
		init();
	}

	public interface OnOkBtnListener {
		public void onClickOKBtnListener();
	}

	public void setOkBtnListener(OnOkBtnListener l) {
		okBtnListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_charter_success);

		closeButton = (Button) findViewById(R.id.remind_close);

		closeButton.setOnClickListener(this);
	}


	private void init() {
		Window dialogWindow = this.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);
		setCanceledOnTouchOutside(false);
	}


	@Override
	public void onClick(View v) {
		// Dismiss comes first, so both callbacks run with the dialog already closing, and the ok
		// listener is called before the constructor's listener.
		dismiss();
		if (okBtnListener != null) {
			okBtnListener.onClickOKBtnListener();
		}
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
