/*
 * Bottom sheet that shows the driver name and fare and lets the user pick one of three payment
 * methods before submitting. onCreate looks up the views, fills the name, price and button text,
 * and routes clicks from the submit button and the three option rows to onClick; initView then
 * loads the check images and selects Alipay by default. Each selection redraws the check marks,
 * stores a code in paymentType and reports it through OnPaymentSelectClickListener, so the
 * listener has to be set before the dialog is first shown.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.android.zjcx.R;

public class PaymentDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.driver_name)
    TextView driverNameTv;
    @BindView(R.id.pay_order_price)
    TextView payOrderPrice;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.alipayLayout)
    RelativeLayout alipayLayout;
    @BindView(R.id.wechatPay)
    TextView wechatPay;
    @BindView(R.id.wechatLayout)
    RelativeLayout wechatLayout;
    @BindView(R.id.walletImage)
    ImageView walletImage;
    @BindView(R.id.walletPay)
    TextView walletPay;
    @BindView(R.id.walletLayout)
    RelativeLayout walletLayout;


    private Context mContext;
    private String driverName;
    private double payPrice;
    /**
     * Selected method code: 0 for the Alipay row, 1 for WeChat, 2 for wallet; it stays -1 until
     * onCreate runs the default selection.
     */
    public int paymentType = -1;

    Drawable checked;
    Drawable unchecked;
    private OnPaymentSelectClickListener clickListener;

    public PaymentDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PaymentDialog(Context context, String driverName, double payPrice) {
        super(context);
        this.mContext = context;
        this.driverName = driverName;
        this.payPrice = payPrice;
    }

    private void initView() {
        checked = this.getContext().getResources().getDrawable(R.drawable.ic_withdraw_select);
        unchecked = this.getContext().getResources().getDrawable(R.drawable.ic_withdraw_unselect);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set here
        // to the image's minimum size; without this the check marks would have zero size.
        checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
        unchecked.setBounds(0, 0, unchecked.getMinimumWidth(), unchecked.getMinimumHeight());
        // Default selection; it calls clickListener.onSelectPayment, so setOnButtonClickListener
        // must come before the first show.
        setAli(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_layout_call_car_pay);
        driverNameTv = findViewById(R.id.driver_name);
        driverNameTv.setText(driverName);
        payOrderPrice = findViewById(R.id.pay_order_price);
        // The price uses Java's double-to-string form, so 10 shows as "10.0" and 12.5 stays
        // "12.5"; the button text below gets the same string as its format argument.
        payOrderPrice.setText(payPrice+"");
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setText(mContext.getString(R.string.call_car_pay_btn, "" + payPrice));
        submitBtn.setOnClickListener(this);

        wechatLayout = findViewById(R.id.wechatLayout);
        wechatLayout.setOnClickListener(this);
        alipayLayout = findViewById(R.id.alipayLayout);
        alipayLayout.setOnClickListener(this);
        walletLayout = findViewById(R.id.walletLayout);
        walletLayout.setOnClickListener(this);

        wechatPay = findViewById(R.id.wechatPay);
        alipay = findViewById(R.id.alipay);
        walletPay = findViewById(R.id.walletPay);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDialog.this.dismiss();
            }
        });
        initView();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the window setup below always follows
        // the content setup, and it is repeated on every show.
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        // Clearing the decor view's padding lets the content reach both screen edges, since
        // MATCH_PARENT alone would still leave the default inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;   //设置显示位置
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(false); // 在外面不可以取消对话框
        // 窗口弹出的动画
        dialogWindow.setWindowAnimations(R.style.time_dialog_animation);
    }

    public void setOnButtonClickListener(OnPaymentSelectClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onClick(View view) {
        // Row clicks only change the selection; the submit button reports a submit and leaves the
        // current paymentType for the listener to read.
        switch (view.getId()) {
            case R.id.submit_btn:
                clickListener.onSubmitBtn();
                break;
            case R.id.alipayLayout:
                setAli(getContext());
                break;
            case R.id.wechatLayout:
                setWeChat(getContext());
                break;
            case R.id.walletLayout:
                setWallet(getContext());
                break;
        }
    }

    /**
     * 未安装微信
     */
    public void unInstantWX() {
        // Only the WeChat text view is disabled; wechatLayout keeps its click listener. This must
        // run after onCreate, since wechatPay is null before then.
        wechatPay.setEnabled(false);
    }


    /**
     * Each setter marks its own option with the checked image and the other two with the unchecked
     * one, then records and reports the code; the three differ only in which option is checked.
     */
    private void setWeChat(Context context) {
        wechatPay.setCompoundDrawables(null, null, checked, null);
        alipay.setCompoundDrawables(null, null, unchecked, null);
        walletPay.setCompoundDrawables(null, null, unchecked, null);
        paymentType = 1;
        clickListener.onSelectPayment(context, paymentType);
    }

    private void setAli(Context context) {
        wechatPay.setCompoundDrawables(null, null, unchecked, null);
        alipay.setCompoundDrawables(null, null, checked, null);
        walletPay.setCompoundDrawables(null, null, unchecked, null);
        paymentType = 0;
        clickListener.onSelectPayment(context, paymentType);
    }

    private void setWallet(Context context) {
        wechatPay.setCompoundDrawables(null, null, unchecked, null);
        alipay.setCompoundDrawables(null, null, unchecked, null);
        walletPay.setCompoundDrawables(null, null, checked, null);
        paymentType = 2;
        clickListener.onSelectPayment(context, paymentType);
    }

    /**
     * Host callback: onSelectPayment fires on every selection, including the default one at
     * creation, and onSubmitBtn fires on the submit button.
     */
    public interface OnPaymentSelectClickListener {
        void onSelectPayment(Context context, int paymentType);
        void onSubmitBtn();

    }
}
