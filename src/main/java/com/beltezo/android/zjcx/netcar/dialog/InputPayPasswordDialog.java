/*
 * A full-width dialog for entering a payment password. onCreate inflates the layout, init
 * configures the window and stretches it to the display width, and initView wires the views. When
 * PwdEditText reports a finished input, the password goes straight to the registered
 * OnInputClickListener. The close area only dismisses the dialog. showKeyboard focuses the field
 * and opens the soft keyboard, and it does something only after onCreate has found the field.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.PwdEditText;

/**
 * 	输入支付密码
 */

public class InputPayPasswordDialog extends Dialog implements View.OnClickListener {


    @BindView(R.id.input_password_et)
    PwdEditText inputPasswordEt;
    @BindView(R.id.layout_close_btn)
    LinearLayout layoutCloseBtn;

    /**
     * The finish callback calls this without a null check, so it must be set before the user
     * completes the password.
     */
    private OnInputClickListener listener;
    private Context mContext;

    public void setOnInputClickListener(OnInputClickListener l) {
        listener = l;
    }

    public InputPayPasswordDialog(@NonNull Context context) {
        super(context);
    }

    public InputPayPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputPayPasswordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InputPayPasswordDialog(@NonNull Context context, String avatar, String driverName, String driverCarId, String passengerStartIime) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_password);
        init();
        initView();
    }

    /**
     * inputPasswordEt is null until onCreate runs, so calling this before show() does nothing.
     */
    public void showKeyboard() {
        if (inputPasswordEt != null) {
            //设置可获得焦点
            inputPasswordEt.setFocusable(true);
            inputPasswordEt.setFocusableInTouchMode(true);
            //请求获得焦点
            inputPasswordEt.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) inputPasswordEt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests a normal, non-forced keyboard display for the focused field.
            inputManager.showSoftInput(inputPasswordEt, 0);
        }
    }

    private void init() {
        Window dialogWindow = this.getWindow();

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);
        setCanceledOnTouchOutside(false);

        // Reads the window attributes after the content is set and overrides them.
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes the full display width; on a display 1080 pixels wide, params.width
        // becomes 1080.
        params.width = display.getWidth();
        // A horizontal margin of zero keeps the full-width window flush with the screen edges.
        params.horizontalMargin = 0.0F;
        getWindow().setAttributes(params);
    }

    private void initView() {
        inputPasswordEt = (PwdEditText) findViewById(R.id.input_password_et);
        layoutCloseBtn = (LinearLayout) findViewById(R.id.layout_close_btn);
        layoutCloseBtn.setOnClickListener(this);

        // Each time PwdEditText signals that input is finished, the whole password string is
        // handed to the listener. The dialog stays open.
        inputPasswordEt.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                listener.onInputBtn(password);
            }
        });
    }

    @Override
    @OnClick({R.id.layout_close_btn})
    public void onClick(View view) {
        // Only the close area is wired here, so every other id falls through without an action.
        switch (view.getId()) {
            case R.id.layout_close_btn:
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to receive the entered password.
     */
    public interface OnInputClickListener {
        void onInputBtn(String password);
    }
}
