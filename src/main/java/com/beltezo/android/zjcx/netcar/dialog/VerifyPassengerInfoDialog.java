/*
 * Confirmation dialog that shows a passenger's name and phone, start time, origin and destination
 * before a car is called, with a back-to-edit button and a confirm button. Every constructor
 * chains to the one-argument form, which applies the theme and window setup; the others then store
 * button captions or passenger details. onCreate sets the layout, and findViews copies all stored
 * values into the views once, so setters must run before the first show. A button click dismisses
 * the dialog and then tells the listener which side was pressed.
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
 * 验证乘客信息，确认叫车
 */
public class VerifyPassengerInfoDialog
        extends Dialog
        implements View.OnClickListener {

    private OnDialogButtonClickListener clickListener;

    private boolean isShowRightButton = true;
    private boolean isShowLeftButton = true;
    private Button leftButton, rightButton;

    private String leftText = "返回修改";
    private String rightText = "确定叫车";

    private TextView passenger_name_and_phone;
    private TextView passenger_start_time;
    private TextView passenger_origin;
    private TextView passenger_destination;

    private String passengerName, passengerPhone, passengerBeginTime, passengerOrigin, passengerDesitination;

    public VerifyPassengerInfoDialog(Context context) {
        super(context, R.style.self_verify_ticket_dialog);
        // false keeps the ordinary dialog window type; no shown constructor passes true.
        init(false);
    }

    public VerifyPassengerInfoDialog(Context context, String content) {
        this(context);
    }

    public VerifyPassengerInfoDialog(Context context, String content, String leftButtonText, String rightButtonText) {
        this(context);
        this.leftText = leftButtonText;
        this.rightText = rightButtonText;
    }

    public VerifyPassengerInfoDialog(Context context, String name, String phone, String start_time, String origin, String destination) {
        this(context);
        this.passengerName = name;
        this.passengerPhone = phone;
        this.passengerBeginTime = start_time;
        this.passengerOrigin = origin;
        this.passengerDesitination = destination;
    }

    private void init(boolean isTypeSysetmAlert) {
        Window dialogWindow = this.getWindow();
        if (isTypeSysetmAlert)
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // Requested during construction, before onCreate sets the content, which is the latest
        // point at which a window feature may be requested.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog theme style is also used as the window animation style.
        dialogWindow.setWindowAnimations(R.style.self_verify_ticket_dialog);
        this.setCanceledOnTouchOutside(false);  // 在外面不可以取消对话框
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_verify_passenger_info);
        findViews();
    }

    private void findViews() {

        passenger_name_and_phone = findViewById(R.id.passenger_name_and_phone);
        passenger_start_time = findViewById(R.id.passenger_start_time);
        passenger_origin = findViewById(R.id.passenger_origin);
        passenger_destination = findViewById(R.id.passenger_destination);

        leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setText(leftText);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The visibility flags are read only here, so showLeftButton and showRightButton take
        // effect only when called before the first show.
        leftButton.setVisibility(isShowLeftButton ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(isShowRightButton ? View.VISIBLE : View.GONE);

        // Missing values are not replaced: with no name or phone this line reads "null(null)", and
        // null texts set on the other views show as empty.
        passenger_name_and_phone.setText(passengerName + "(" + passengerPhone + ")");
        passenger_start_time.setText(passengerBeginTime);
        passenger_origin.setText(passengerOrigin);
        passenger_destination.setText(passengerDesitination);
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener l) {
        this.clickListener = l;
    }

    public void showRightButton(boolean isShow) {
        this.isShowRightButton = isShow;
    }

    public void showLeftButton(boolean isShow) {
        this.isShowLeftButton = isShow;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the callback, so the dialog closes even with no listener and is already
        // gone when the listener's code runs.
        this.dismiss();
        if (clickListener != null) {
            if (view.getId() == R.id.leftButton)
                clickListener.onLeftButton();
            else if (view.getId() == R.id.rightButton)
                clickListener.onRightButton();
        }
    }

    public interface OnDialogButtonClickListener {
        void onLeftButton();

        void onRightButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ESCAPE is reported as handled without reaching super; BACK returns false without calling
        // super, so Dialog's back handling, which starts in onKeyDown, is skipped; other keys go
        // to super.
        return keyCode == KeyEvent.KEYCODE_ESCAPE
                || (keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event));
    }
}
