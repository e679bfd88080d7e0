/*
 * Shows a warning dialog about paying the help-call fee, built from its own layout. onCreate
 * inflates the layout with the stored context, stretches the window to the display width, sets an
 * enter/exit animation and a transparent background, then wires the close image to dismiss the
 * dialog. No result goes back to the caller; the dialog only closes.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.beltezo.android.zjcx.R;

/**
 * 支付代叫费提示
 */

public class PayHelpCallCarWarnDialog
        extends Dialog
{
    /**
     * Context kept from construction because onCreate inflates the layout with it rather than with
     * getContext().
     */
    private Context mContext;

    private ImageView dialog_close_btn;


    public PayHelpCallCarWarnDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PayHelpCallCarWarnDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected PayHelpCallCarWarnDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_help_call_car_warn, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // Width is copied from the display's pixel width so the dialog spans the screen; it only
        // takes effect once setAttributes below writes lp back to the window.
        lp.width = d.getWidth();
        dialogWindow.setWindowAnimations(R.style.time_dialog_animation); // 添加动画
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.color.transparentWhite);
        dialog_close_btn = (ImageView) view.findViewById(R.id.dialog_close_btn);
        dialog_close_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
