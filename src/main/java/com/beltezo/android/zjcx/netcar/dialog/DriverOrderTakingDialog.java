/*
 * Shows the driver's avatar, name, plate and pickup time once an order is taken, and collects a
 * passenger comment to share. The five-argument constructor stores the display strings and the
 * context. onCreate inflates the layout and then init configures the window, looks up the views
 * and fills them in. The close view dismisses the dialog. The share view passes the current
 * comment text to the registered OnShareClickListener and leaves the dialog open.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.util.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * 	接单后司机信息
 */

public class DriverOrderTakingDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.driver_avatar)
    ImageView driverAvatar;
    @BindView(R.id.driver_name)
    TextView driverName;

    /**
     * These display strings are filled only by the five-argument constructor; init reads them
     * during onCreate.
     */
    String driverAvatarUrl;
    String driverNameString;
    String driverCarIdString;
    String passengerStartTimeString;
    @BindView(R.id.driver_car_id)
    TextView driverCarId;
    @BindView(R.id.passenger_start_time)
    TextView passengerStartTime;
    @BindView(R.id.passenger_comment_et)
    EditText passengerCommentEt;
    @BindView(R.id.share_order)
    TextView shareOrder;
    @BindView(R.id.close_btn)
    ImageView closeBtn;

    private OnShareClickListener listener;
    /**
     * Set only by the five-argument constructor, and init uses it for getString, so the dialog
     * should be built through that constructor.
     */
    private Context mContext;

    public void setOnShareClickListener(OnShareClickListener l) {
        listener = l;
    }

    public DriverOrderTakingDialog(@NonNull Context context) {
        super(context);
    }

    public DriverOrderTakingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DriverOrderTakingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DriverOrderTakingDialog(@NonNull Context context, String avatar, String driverName, String driverCarId, String passengerStartIime) {
        super(context);
        mContext = context;
        this.driverAvatarUrl = avatar;
        this.driverNameString = driverName;
        this.driverCarIdString = driverCarId;
        this.passengerStartTimeString = passengerStartIime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_order_taking);
        // init must come after setContentView, because it looks up views inside the inflated
        // layout.
        init();
        initView();
    }

    private void init() {
        Window dialogWindow = this.getWindow();

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);
        setCanceledOnTouchOutside(false);

        // The fields are assigned directly here, independently of the annotation-based binding
        // class.
        driverAvatar = (ImageView) findViewById(R.id.driver_avatar);
        driverName = (TextView) findViewById(R.id.driver_name);
        driverCarId = (TextView) findViewById(R.id.driver_car_id);
        passengerStartTime = (TextView) findViewById(R.id.passenger_start_time);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        passengerCommentEt = (EditText) findViewById(R.id.passenger_comment_et);
        shareOrder = (TextView) findViewById(R.id.share_order);
        shareOrder.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // With a null or empty URL the avatar keeps the layout's image. Otherwise Picasso scales
        // the image to the view, runs it through CircleTransform and shows it without a fade-in.
        if (!TextUtils.isEmpty(driverAvatarUrl)) {
            Picasso.with(getContext()).load(driverAvatarUrl).fit().transform(new CircleTransform()).noFade().into(driverAvatar);
        }
        // The name gets a suffix; for example, "Li" is shown as "Li 师傅".
        driverName.setText(driverNameString + " 师傅");
        driverCarId.setText(driverCarIdString);
        // The start time is passed as the format argument of the net_car_dialog_time string
        // resource.
        passengerStartTime.setText(mContext.getString(R.string.net_car_dialog_time, passengerStartTimeString));
    }

    private void initView() {

    }

    @Override
    @OnClick({R.id.close_btn, R.id.share_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.share_order:
                // The comment is read at tap time and may be an empty string. Sharing doesn't
                // dismiss the dialog.
                String comment = passengerCommentEt.getText().toString();
                // The listener is called without a null check, so it needs to be registered before
                // the dialog is shown.
                listener.onShareBtn(comment);
                break;
        }
    }


    /**
     * Implemented by the caller to receive the comment text when share is tapped.
     */
    public interface OnShareClickListener {
        void onShareBtn(String comment);
    }
}
