/*
 * Shows a borderless confirmation dialog with a message, two labelled buttons and a close icon,
 * and forwards button taps to a listener after dismissing. Text and visibility options are held in
 * fields set by the constructors and setters. They reach the views only when onCreate inflates the
 * layout, so they must be set before the dialog is first shown. Touches outside the dialog don't
 * close it.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

public class CancelOrderDialog extends Dialog implements
        View.OnClickListener {
	private Button leftButton;
    private Button rightButton;
    private ImageView dialogImage;
    private ImageView closeImage;
    private TextView message;
    private String msg;
    /**
     * Visibility flags default to shown; findViews reads them once, so changing them after the
     * first show has no effect on the visible views.
     */
    private boolean isShowRightButton = true;
    private boolean isShowLeftButton = true;
    private boolean isShowCloseImage = true;
    private String leftText = "取消叫车";
    private String rightText = "重新叫车";
    /**
     * 消息回调
     */
    private OnDialogButtonClickListener clickListener;

    /**
     * 监听dialog中button的点击事件
     */
    public interface OnDialogButtonClickListener {
		void onLeftButton();
		void onRightButton();
    }

    public CancelOrderDialog(Context context) {
        super(context,R.style.self_verify_ticket_dialog);
        // Only false is passed here, so the system alert window type branch in init is never taken
        // by the shown constructors.
        init(false);
    }

    public CancelOrderDialog(Context context,String str) {
        this(context);
        this.msg = str;
    }

    public CancelOrderDialog(Context context,String str,String leftText,String rightText) {
        this(context);
        this.leftText = leftText;
        this.rightText = rightText;
        this.msg = str;
    }

    private void init(boolean isThroughout) {
        Window dialogWindow = this.getWindow();
        if (isThroughout) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // requestFeature must come before the content view is set, which is why init runs from the
        // constructor rather than from onCreate.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.self_verify_ticket_dialog);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancel);
        findViews();
    }

    private void findViews() {

        closeImage = (ImageView) findViewById(R.id.closeImag);
        closeImage.setOnClickListener(this);

        dialogImage = (ImageView) findViewById(R.id.dialogImage);

        message = (TextView) findViewById(R.id.message);
        // A null or empty message leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg);
        }

        leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setText(leftText);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        leftButton.setVisibility(isShowLeftButton?View.VISIBLE:View.GONE);
        rightButton.setVisibility(isShowRightButton ? View.VISIBLE : View.GONE);
        closeImage.setVisibility(isShowCloseImage ? View.VISIBLE : View.GONE);
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void showRightButton(boolean isShowRightButton) {
        this.isShowRightButton = isShowRightButton;
    }

    public void showCloseImage(boolean isShowCloseImage) {
        this.isShowCloseImage = isShowCloseImage;
    }

    /**
	 * 是否显示左边按钮
	 * @param isShowLeftButton
	 */
	public void showLeftButton(boolean isShowLeftButton){
		this.isShowLeftButton = isShowLeftButton;
	}

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before dispatch, so the close icon, which matches neither button
        // id, only dismisses; with no listener set, every tap just dismisses.
        dismiss();
        if (null != clickListener) {
            if (v.getId() == R.id.leftButton) {
				clickListener.onLeftButton();
			} else if (v.getId() == R.id.rightButton) {
                clickListener.onRightButton();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false and every other key returns true, so this override replaces Dialog's
        // own key-down handling for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

}
