/*
 * Shows a full-width sheet at the bottom of the screen whose direct children are options for the
 * bus detail layout, saved through BusSharePre as state 1 or 0. onCreate tags each child with its
 * index. onClick compares that tag's text with "1" and "0", saves the state, reports a vertical or
 * horizontal label to the OnBusDetailListener, shows a toast on success and closes.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;

public class ChangeBusUIDialog extends Dialog implements View.OnClickListener {
	private Fragment mAcitivity;

	private LayoutInflater inflater;

	private LinearLayout contentView;
	private OnBusDetailListener listener;

	public ChangeBusUIDialog(Fragment context) {
		// requestWindowFeature has to run before any content is set, which is why it is called in
		// the constructor.
		super(context.getContext());
		this.mAcitivity = context;

		//去掉默认的 dialog 的 标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//得到加载view
		inflater = LayoutInflater.from(context.getContext());

		// Inflated with no parent, so the root's layout params take effect only after
		// setContentView.
		contentView = (LinearLayout) inflater.inflate(R.layout.choose_bus_ui_dialog, null);

	}



	public void setSelectBusDetailUiLisenter(OnBusDetailListener l) {
		listener = l;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		init();
		setOnClickListener();
	}

	private void setOnClickListener() {

		// Index i becomes the tag, so the child at index 0 selects state 0 and the child at index
		// 1 selects state 1; any child past index 1 only dismisses.
		int count = contentView.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = contentView.getChildAt(i);
			v.setTag(i);
			v.setOnClickListener(this);
		}


	}

	private void init() {
		Window dialogWindow = this.getWindow();

		//设置Dialog的背景
		dialogWindow.setBackgroundDrawableResource(R.drawable.action_sheet_bg);

		// 设置Dialog的显示的动画
		dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画


		//获取窗口的 布局参数
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();


		// Full width, with a height that wraps the content, anchored to the bottom below.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

	}

	public void dismiss() {
		// Releases the views, so getSheet must not be called after this.
		contentView = null;
		inflater = null;
		super.dismiss();
	}

	public View getSheet(int id) {
		return contentView.findViewById(id);
	}


	public interface OnBusDetailListener {
		void onBusDetail(String detail);
	}







	@Override
	public void onClick(View v) {
		// The integer tag is compared through its string form.
		String str = v.getTag().toString();
		if (str.equals("1")) {
			//选择的是竖版

			BusSharePre.setBusUIState(1);

			// listener is used without a null check, so setSelectBusDetailUiLisenter must be
			// called before option 0 or 1 is clicked.
			listener.onBusDetail("竖版");


			// The toast shows only if reading the state back returns the value just written.
			if (BusSharePre.getBusUIState() == 1) {
				Toast.makeText(getContext(),"设置成功",Toast.LENGTH_SHORT).show();
			}

		}

		if (str.equals("0")) {
			//选择的是横版

			BusSharePre.setBusUIState(0);
			listener.onBusDetail("横版");

			if (BusSharePre.getBusUIState() == 0) {
				Toast.makeText(getContext(),"设置成功",Toast.LENGTH_SHORT).show();
			}
		}

		dismiss();
		Log.e("Dialog", String.valueOf(BusSharePre.getBusUIState()));
	}


	//取得id
	String getUserId() {
		return BusSharePre.getUserId();
	}


}
