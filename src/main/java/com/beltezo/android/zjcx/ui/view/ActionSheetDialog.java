/*
 * Bottom-anchored, full-width dialog built from a caller-given layout whose root must be a
 * LinearLayout. The constructor inflates that layout and fills an optional title view with the id
 * action_dialog_title. onCreate then installs the view, styles the window and gives the single
 * listener to every direct child, tagging each child with its index so the listener can tell which
 * row was tapped. dismiss drops the held references, so getSheet needs to be called before
 * dismissal.
 */
package com.beltezo.android.zjcx.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

public class ActionSheetDialog extends Dialog {
	private LinearLayout contentView;
	private LayoutInflater inflater;
	private View.OnClickListener listener;
	private int layout;

	public ActionSheetDialog(Context context, int layout, String title, View.OnClickListener listener) {
		super(context);
		// Window features have to be requested before any content is set, and content is only set
		// later in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		inflater = LayoutInflater.from(context);
		this.layout = layout;
		contentView = (LinearLayout) inflater.inflate(this.layout, null);
		// The title id is looked up by name at runtime. getIdentifier returns 0 when no such id
		// exists, so a layout without a title view simply shows no title.
		int titleId = getContext().getResources().getIdentifier("action_dialog_title", "id", getContext().getPackageName());
		if (titleId > 0) {
			TextView titleTv = (TextView) contentView.findViewById(titleId);
			if (null != titleTv) {
				titleTv.setText(title);
			}
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		init();
		setOnClickListener(listener);
	}

	private void setOnClickListener(View.OnClickListener listener) {
		int count = contentView.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = contentView.getChildAt(i);
			// The tag is the child's position: for example, the third child gets Integer 2. A
			// title or divider that is a direct child also gets a position and the listener.
			v.setTag(i);
			v.setOnClickListener(listener);
		}
	}

	private void init() {
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawableResource(R.drawable.action_sheet_bg);
		dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	@Override
	public void dismiss() {
		contentView = null;
		inflater = null;
		listener = null;
		super.dismiss();
	}

	public View getSheet(int id) {
		return contentView.findViewById(id);
	}
}
