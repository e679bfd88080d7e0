/*
 * A one-button warning dialog whose hint text shows a count passed in at construction. The
 * constructor configures the window, and onCreate inflates the layout and fills the text. Any
 * click on the button dismisses the dialog. Back-key handling matches the cancel dialog: the base
 * handler is skipped.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

/**
 * 自定义AlertDialog
 */
public class MoreCancelWarnDialog extends Dialog implements View.OnClickListener {

    // 提示内容
    private TextView hintTv;
    // 知道了按钮
    private Button iKown;

    /**
     * Inserted into the hint text; for example, a value of 3 becomes the single format argument of
     * cancel_time_warn.
     */
    private long timer;
    private Context mContext;
    // 自定义按钮点击监听器
    public interface OnDialogButtonClickListener {
    }
    /**
     * Only checked for null in onClick, since the interface declares no methods.
     */
    private OnDialogButtonClickListener clickListener;

    public MoreCancelWarnDialog(Context context) {
        super(context, R.style.self_verify_ticket_dialog);
        init(false);
    }

    public MoreCancelWarnDialog(Context context, long timer) {
        this(context);
        // findViews calls getString on mContext, so one of the two-argument constructors must be
        // used.
        mContext = context;
        this.timer = timer;
    }

    public MoreCancelWarnDialog(Context context, String msg) {
        this(context);
        mContext = context;
    }

    private void init(boolean isSystem) {
        Window dialogWindow = this.getWindow();
        if (isSystem) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.self_verify_ticket_dialog);
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog 布局
        setContentView(R.layout.dialog_more_cancel_warn);
        findViews();

    }

    private void findViews() {

        hintTv = (TextView) findViewById(R.id.hint_tv);
        iKown = (Button) findViewById(R.id.i_kown_btn);
        iKown.setOnClickListener(this);
        // The long is passed as a format argument; the resource string determines how it is
        // displayed.
        hintTv.setText(mContext.getString(R.string.cancel_time_warn, timer));

    }

    // 设置 按钮 点击 listener
    public void setOnButtonClickListener(OnDialogButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(View v) {
        // Dismissal happens first, unconditionally, so the button closes the dialog whether or not
        // a listener was set.
        this.dismiss();
        if (clickListener != null) {
            if (v.getId() == R.id.i_kown_btn) {
                this.dismiss();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling the base handler; every other key is reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

}
