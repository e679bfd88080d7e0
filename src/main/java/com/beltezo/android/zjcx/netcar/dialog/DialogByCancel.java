/*
 * A two-button dialog that pops up during a cancellation flow, with an optional close icon and
 * message. The constructors store the message and button texts, and init configures the window
 * right away. onCreate inflates the layout, and findViews then copies the stored text and
 * visibility flags onto the views. Any show* setter and the listener therefore have to be set
 * before the first show(). Any wired click dismisses the dialog first and then reports a left or
 * right press to the listener.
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

/**
 * 自定义AlertDialog
 */
public class DialogByCancel extends Dialog implements View.OnClickListener {

    // 关闭按钮
    private ImageView closeImage;
    // 图片内容
    private ImageView dialogImage;
    // 提示内容
    private TextView message;
    // 提示内容
    private TextView hintTv;
    // 左按钮
    private Button leftButton;
    // 右按钮
    private Button rightButton;
    // 是否显示右按钮
    private boolean isShowRightButton = true;
    // 是否显示关闭按钮
    private boolean isShowCloseImage = true;
    // 是否显示左按钮
    private boolean isShowLeftButton = true;

    // 左按钮文字
    private String leftText = "取消叫车";
    // 右按钮文字
    private String rightText = "重新叫车";
    // 提示内容
    private String msg;
    // 自定义按钮点击监听器
    public interface OnDialogButtonClickListener {
        void onLeftButton();

        void onRightButton();
    }
    /**
     * May stay null, in which case every click only dismisses the dialog.
     */
    private OnDialogButtonClickListener clickListener;

    public DialogByCancel(Context context) {
        super(context, R.style.self_verify_ticket_dialog);
        // init runs inside the constructor, so requestFeature comes before setContentView in
        // onCreate; Android rejects feature requests made after content has been added.
        init(false);
    }

    public DialogByCancel(Context context, String msg) {
        this(context);
        this.msg = msg;
    }

    /**
     * Null or empty texts replace the defaults as given, since setText is called without a check.
     */
    public DialogByCancel(Context context, String msg,
                          String leftButtonText, String rightButtonText) {
        this(context);
        this.leftText = leftButtonText;
        this.rightText = rightButtonText;
        this.msg = msg;

    }

    private void init(boolean isSystem) {
        Window dialogWindow = this.getWindow();
        if (isSystem) {
            // The only caller shown passes false, so the window type is normally left unchanged.
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.self_verify_ticket_dialog);
        // Taps outside the window are ignored, so the dialog closes only through its own views or
        // code.
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog 布局
        setContentView(R.layout.dialog_layout_cancel);
        // findViews reads msg, the texts and the show flags only at this point, so later changes
        // to those fields don't reach the views.
        findViews();

    }

    private void findViews() {
        // 关闭按钮
        closeImage = (ImageView) findViewById(R.id.closeImag);
        closeImage.setOnClickListener(this);
        // 图片
        dialogImage = (ImageView) findViewById(R.id.dialogImage);
        // 提示内容
        message = (TextView) findViewById(R.id.message);
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg);
        }

        hintTv = (TextView) findViewById(R.id.hint_tv);

        // 左按钮
        leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setText(leftText);
        // 右按钮
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // 设置是否显示按钮
        leftButton.setVisibility(isShowLeftButton ? View.VISIBLE : View.GONE);
        // GONE also frees the button's space; for example, showLeftButton(false) before show()
        // lets the right button take the row.
        rightButton.setVisibility(isShowRightButton ? View.VISIBLE : View.GONE);
        // 是否显示关闭按钮
        closeImage
                .setVisibility(isShowCloseImage ? View.VISIBLE : View.GONE);
    }

    // 设置 按钮 点击 listener
    public void setOnButtonClickListener(
            OnDialogButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 是否显示 右按钮
    public void showRightButton(boolean isShow) {
        // Takes effect only if called before onCreate runs, because the flag is read only in
        // findViews.
        isShowRightButton = isShow;
    }

    // 是否显示关闭按钮
    public void showCloseImage(boolean isShow) {
        isShowCloseImage = isShow;
    }

    // 是否显示左按钮
    public void showLeftButton(boolean isShow) {
        isShowLeftButton = isShow;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // closing. The close icon matches neither id, so it only dismisses.
        this.dismiss();
        if (clickListener != null) {
            if (v.getId() == R.id.leftButton) {
                clickListener.onLeftButton();
            } else if (v.getId() == R.id.rightButton) {
                clickListener.onRightButton();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling the base handler, so Dialog's own back-key handling
        // in onKeyDown is skipped. Every other key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

}
