/*
 * Shows a ticket order's route, departure, pickup person, passengers and total price, lets the
 * user pick one of three payment methods, and starts the chosen payment through the presenter. The
 * presenter answers through the IMethodOfPaymentView callbacks. WeChat and Alipay results launch
 * the matching payment SDK, while wallet results and the Alipay outcome lead to the success screen
 * or a toast. payOrderInfo is read from the launching intent in onCreate and is the shared state
 * most methods depend on; cachePayInfo copies parts of it to BusSharePre around each payment
 * hand-off. The wallet balance is fetched again on every resume, and a local broadcast receiver
 * hides the loading indicator.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.pridatra.android.pay.wx.WXpay;
import com.pridatra.android.pay.wx.WxPayParams;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletResult;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.zjcx.presenter.MethodOfPaymentPresenter;
import com.beltezo.android.zjcx.ui.iview.IMethodOfPaymentView;
import com.beltezo.android.zjcx.util.ActivityFinish;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.beltezo.android.zjcx.util.UIUtil;
import com.beltezo.android.zjcx.vo.PayOrderInfo;

import java.util.Map;

/**
 * <br> ClassName:   MethodOfPaymentActivity
 * <br> Description: 支付选择
 */
public class MethodOfPaymentActivity extends BaseActivity<MethodOfPaymentPresenter> implements
        IMethodOfPaymentView, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.from_to)
    TextView fromTo;
    @BindView(R.id.start_off_infomation)
    TextView startOffInfomation;
    @BindView(R.id.details_pick_up_name)
    TextView detailsPickUpName;
    @BindView(R.id.details_pick_up_id)
    TextView detailsPickUpId;
    @BindView(R.id.details_passenger_phone)
    TextView detailsPassengerPhone;
    @BindView(R.id.show_details_list)
    LinearLayout passengerLayout;
    @BindView(R.id.ali_pay_btn)
    TextView aliPayBtn;
    @BindDrawable(R.drawable.ic_close)
    Drawable closeDrawble;
    @BindDrawable(R.drawable.ic_open)
    Drawable openDrawble;
    @BindView(R.id.not_sufficient_funds)
    TextView notSufficientFunds;
    @BindView(R.id.show_details_btn)
    TextView showDetailsBtn;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.details_layout)
    LinearLayout detailLayout;

    @BindView(R.id.wallet_pay_btn)
    TextView walletPayBtn;

    @BindView(R.id.checkbox_ali_pay)
    CheckBox checkboxAliPay;

    @BindView(R.id.checkbox_wechat_pay)
    CheckBox checkboxWechatPay;

    @BindView(R.id.checkbox_wallet_pay)
    CheckBox checkboxWalletPay;

    /**
     * Created lazily by checkWx or wxPay, then reused for both the installed check and sending the
     * payment request.
     */
    private WXpay pay;
    /**
     * Assigned once in initView from the "PAY_INFO" extra; the methods that read it assume that
     * extra was supplied.
     */
    private PayOrderInfo payOrderInfo;

    /**
     * A broadcast with the action registered in onCreate only dismisses the loading indicator; the
     * intent's contents are not read.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_of_payment);
        initToolbar(getString(R.string.method_of_payment), true);
        ActivityFinish.getInstance().add("MethodOfPaymentActivity", this);
        // Registered here and unregistered in onDestroy, so it keeps listening while other screens
        // are in front of this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.pridatra.hengfengxing.wx.pay"));
        // Bounds are set by hand because showPayPassengerInfoDetails uses setCompoundDrawables,
        // which draws a drawable at its existing bounds; without them the arrow icons would have
        // zero size.
        closeDrawble.setBounds(0, 0, closeDrawble.getIntrinsicWidth(), closeDrawble.getIntrinsicHeight());
        openDrawble.setBounds(0, 0, openDrawble.getIntrinsicWidth(), openDrawble.getIntrinsicHeight());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the wallet balance is fetched again after
        // returning from another screen.
        presenter.getMyWalletData();
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {

            // Everything displayed below and every later payment call reads from this object.
            payOrderInfo = (PayOrderInfo) intent.getSerializableExtra("PAY_INFO");
            fromTo.setText(getString(R.string.from_to_city, payOrderInfo.getStartStation(), payOrderInfo.getEndStation()));
            String date = getString(R.string.start_off_infomation, payOrderInfo.getDate());
            startOffInfomation.setText(date);
            detailsPickUpName.setText(payOrderInfo.getTakeTicketPeopleName());
            // An empty identity leaves the text the layout gives the field.
            if (!TextUtils.isEmpty(payOrderInfo.getTakeTicketPeopleIdentity())) {

                detailsPickUpId.setText(payOrderInfo.getTakeTicketPeopleIdentity());
            }

            detailsPassengerPhone.setText(payOrderInfo.getTakeTicketMobile());
            // showTotalPrice and initPassenger both read payOrderInfo, so they must run after it
            // is assigned above.
            showTotalPrice();
            initPassenger();
        }
    }


    /**
     * Appends one inflated row per passenger to passengerLayout without clearing it first, so it
     * is meant to run once, from initView.
     */
    void initPassenger() {

        LayoutInflater inflater = LayoutInflater.from(this);
        for (CommonPassenger passenger : payOrderInfo.getPassengers()) {

            // Inflated with no parent, so the row root's XML layout attributes are not applied and
            // addView supplies default params.
            View view = inflater.inflate(R.layout.view_passenger_item_layout, null);
            TextView name = view.findViewById(R.id.passenger_name);
            TextView cardNum = view.findViewById(R.id.passenger_card);
            name.setText(passenger.name);
            cardNum.setText(passenger.idCode);
            passengerLayout.addView(view);
        }
    }

    /**
     * 以高度动画展开或收起乘车人详情区域
     */
    public void hideOrShowPassengerViewAnimator(final int startValue,
                                                final int endValue) {
        // The animator only produces a 0 to 100 progress value; the real heights come from the
        // evaluator below, so one animator serves both opening and closing.
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (Integer) animation.getAnimatedValue();
                //取得当前进度
                float fraction = animatorValue / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                // IntEvaluator returns start + fraction * (end - start); opening from 0 to 300 px,
                // an animated value of 40 gives fraction 0.4 and a height of 120.
                detailLayout.getLayoutParams().height = mEvaluator.evaluate(fraction, startValue, endValue);
                //每次需要调用requestLayout,否则视图不会更新
                detailLayout.requestLayout();
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Opening starts at height 0, so the layout is made visible before the first frame
                // grows it.
                if (startValue == 0) {
                    detailLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After shrinking to 0 the layout is marked GONE, which makes isShown false for
                // the next toggle.
                if (endValue == 0) {
                    detailLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // With the linear interpolator the height changes evenly over half a second.
        mAnimator.setDuration(500);//时间
        mAnimator.setTarget(detailLayout);
        mAnimator.start();
    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {

        // The response goes straight to wxPay, which checks the server's result codes before
        // launching.
        wxPay(result);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {

        // The Alipay request is launched only if the Alipay box is still checked when the response
        // arrives; otherwise the result is dropped.
        if (checkboxAliPay.isChecked()) {
            aliPay(result.alipayUnifiedorderResponseData);
        }
    }

    @Override
    public void onMyWalletPayResult(JsonPassengerMyWalletPayModel result) {

        hideLoading();
        // Order info is cached before paySuccess opens the success screen.
        if (result.success) {
            //去支付成功界面
            cachePayInfo();
            paySuccess();
        } else {
            //支付失败
            showToast(result.msg);
        }
    }

    @Override
    public void getMyWalletBalanceSuccess(JsonPassengerMyWalletResult result) {

        // A positive balance is shown formatted. A zero or negative balance disables the wallet
        // option and swaps in the unavailable icon, the same treatment getFailedError applies when
        // the balance can't be fetched.
        if (result.walletAmount > 0) {
            notSufficientFunds.setText(getString(R.string.not_sufficient_funds, CommonUtils.moneyFormat(result.walletAmount)));
        } else {
            notSufficientFunds.setText(R.string.money_less);
            walletPayBtn.setTextColor(Color.parseColor("#D5D5D5"));
            notSufficientFunds.setTextColor(Color.parseColor("#D5D5D5"));
            // Disabling the box stops the user from ticking the wallet option directly.
            checkboxWalletPay.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_not_found_wallet_pay);
            walletPayBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public void getFailedError(String error) {

        hideLoading();
        showToast(error);
        // With no known balance, the wallet option is shown as unavailable in the same way as an
        // empty wallet.
        notSufficientFunds.setText(R.string.not_sufficient_funds_net_fails);
        walletPayBtn.setTextColor(Color.parseColor("#D5D5D5"));
        notSufficientFunds.setTextColor(Color.parseColor("#D5D5D5"));
        checkboxWalletPay.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_not_found_wallet_pay);
        walletPayBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void showLoading(String message) {
        showLoading(message, false);
    }

    @Override
    public void payFailedError(String error) {

        hideLoading();
        showToast(error);
    }

    @Override
    public MethodOfPaymentPresenter initPresenter() {
        return new MethodOfPaymentPresenter();
    }

    /**
     * One handler covers three views: toggling the details panel, opening the purchase terms page
     * in WebViewActivity, and the pay button.
     */
    @OnClick({R.id.show_details_btn, R.id.buy_ticket_rule, R.id.pay_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.show_details_btn:
                showPayPassengerInfoDetails();
                break;
            case R.id.buy_ticket_rule:

                WebViewActivity.build(this, "http://agreement.example:8080/app/toBuyAgreement.html",
                        getString(R.string.buy_ticket_need_know));
                break;
            case R.id.pay_button:
                selectPayment();
                break;
            default:
                break;
        }
    }

    /**
     * 显示支付订单乘车人信息
     */
    private void showPayPassengerInfoDetails() {

        // Height of the open panel: one 55 dp row per passenger, one extra 55 dp row and 45 dp
        // more. With 2 passengers that is 2*55 + 55 + 45 = 210 dp, converted to pixels.
        int item_height = AndroidUtil.dip2px(this, 55);
        int h = payOrderInfo.getPassengers().size() * item_height + item_height + AndroidUtil.dip2px(this, 45);
        // isShown decides the direction. Visible means collapse from h to 0; hidden (GONE after a
        // previous collapse) means expand from 0 to h, with the arrow icon swapped to match.
        if (detailLayout.isShown()) {
            showDetailsBtn.setCompoundDrawables(null, null, openDrawble, null);
            hideOrShowPassengerViewAnimator(h, 0);
        } else {
            showDetailsBtn.setCompoundDrawables(null, null, closeDrawble, null);
            hideOrShowPassengerViewAnimator(0, h);
        }
    }


    void showTotalPrice() {

        double priceTotal = payOrderInfo.getTotalPrice();

        // Splits the formatted amount at the dot, so the string must contain one; an amount
        // formatted as 12.50 gives the parts 12 and 50.
        String[] result = String.valueOf(UIUtil.getFriendlyMoney(priceTotal)).split("\\.");

        String integerPart = result[0];

        String decimalPart = result[1];

        String totalText = getString(R.string.pay_total_money, integerPart, decimalPart);

        SpannableString sstring = new SpannableString(totalText);

        // The span offsets are fixed character positions in the pay_total_money text. The first
        // five characters get the label style, the sixth the price style, and the seventh onward
        // the highlight style, so the resource text must keep that layout.
        sstring.setSpan(new TextAppearanceSpan(this, R.style.Price_Label_Style), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sstring.setSpan(new TextAppearanceSpan(this, R.style.Price_Style), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sstring.setSpan(new TextAppearanceSpan(this, R.style.Price_Highlight_Style), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sstring.setSpan(new TextAppearanceSpan(this, R.style.Price_Highlight_Style), 7, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalPrice.setText(sstring);
    }

    /**
     * 发车时间校验未通过时，先弹出确认框，确认后再支付
     */
    private void selectPayment() {

        // If checkDriveTime passes, payment starts at once; otherwise the dialog's click listener
        // calls pay only when the user confirms.
        if (presenter.checkDriveTime(payOrderInfo.getDate())) {

            pay();
        } else {

            presenter.showConfirmDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    pay();
                }
            });
        }
    }

    void pay() {

        // Checks run WeChat, then Alipay, then wallet; onCheckedChanged keeps at most one box
        // checked, and if none is checked the tap starts nothing.
        String orderNumber = payOrderInfo.getOrderNumber();
        if (checkboxWechatPay.isChecked()) {
            presenter.weChatPay(CommonUtils.getPsdnIp(), orderNumber);
        } else if (checkboxAliPay.isChecked()) {
            //支付宝
            presenter.aliPay(orderNumber);
        } else if (checkboxWalletPay.isChecked()) {

            presenter.useWalletPay(orderNumber);
        }
    }

    @OnCheckedChanged({R.id.checkbox_wechat_pay, R.id.checkbox_ali_pay, R.id.checkbox_wallet_pay})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecking events are ignored. The setChecked(false) calls below fire this listener
        // again with isChecked false, so those calls stop here instead of cascading.
        if (isChecked) {

            if (buttonView == checkboxWechatPay) {

                // WeChat can be selected only if the app is installed; otherwise checkWx shows a
                // toast and the box is unchecked again at once.
                if (checkWx()) {
                    checkboxWechatPay.setChecked(true);
                    checkboxAliPay.setChecked(false);
                    checkboxWalletPay.setChecked(false);
                } else {
                    checkboxWechatPay.setChecked(false);
                }

            } else if (buttonView == checkboxAliPay) {

                checkboxWechatPay.setChecked(false);
                checkboxAliPay.setChecked(true);
                checkboxWalletPay.setChecked(false);
            } else {

                checkboxWechatPay.setChecked(false);
                checkboxAliPay.setChecked(false);
                checkboxWalletPay.setChecked(true);
            }
        }
    }

    /**
     * Tapping a whole row selects its method, with the same WeChat install check as ticking the
     * box.
     */
    @OnClick({R.id.wx_pay_layout, R.id.ali_pay_layout})
    public void onPayTypeClick(View view) {


            if (view.getId() == R.id.wx_pay_layout) {

                if (checkWx()) {
                    checkboxWechatPay.setChecked(true);
                    checkboxAliPay.setChecked(false);
                    checkboxWalletPay.setChecked(false);
                }

            } else if (view.getId() == R.id.ali_pay_layout) {

                checkboxWechatPay.setChecked(false);
                checkboxAliPay.setChecked(true);
                checkboxWalletPay.setChecked(false);
            } else {

                checkboxWechatPay.setChecked(false);
                checkboxAliPay.setChecked(false);
                checkboxWalletPay.setChecked(true);
            }
    }


    /**
     * Creates the shared WXpay on first use, then returns false and shows a download prompt when
     * WeChat is not installed.
     */
    boolean checkWx() {

        if (pay == null) {
            pay = new WXpay(this);
        }
        boolean result = true;
        if (!pay.wxInstalled()) {

            showToast(getString(R.string.please_downd_wechat));
            result = false;
        }
        return result;
    }

    void wxPay(JsonWxpayUnifiedOrderResult result) {

        // Both server codes must equal SUCCESS before the request is sent; otherwise the server's
        // error description is shown as a toast.
        if ("SUCCESS".equals(result.result_code) && "SUCCESS".equals(result.return_code)) {
            if (pay == null) {
                pay = new WXpay(this);
            }
            // Copies the prepay fields from the server response one to one into the SDK request.
            WxPayParams params = new WxPayParams();
            params.setAppid(result.appid);
            params.setMch_id(result.mch_id);
            params.setPackage_val(result.package_val);
            params.setPay_nonce_str(result.pay_nonce_str);
            params.setPay_sign(result.pay_sign);
            params.setPay_timestamp(result.pay_timestamp);
            params.setPrepay_id(result.prepay_id);
            pay.sendPayReq(params);
            // Order info is cached after the request is handed to the WeChat SDK; this method does
            // not wait for the payment outcome.
            cachePayInfo();
        } else {

            showToast(result.err_code_des);

        }
    }

    void aliPay(String payInfo) {

        // Order info is cached before the Alipay call starts, so it is written even if the payment
        // is later cancelled or fails.
        cachePayInfo();
        payOrder(payInfo);
    }

    void cachePayInfo() {

        BusSharePre.setTicketFrom(payOrderInfo.getStartStation());
        BusSharePre.setTicketTo(payOrderInfo.getEndStation());
        BusSharePre.setTicketTotal(payOrderInfo.getTotalPrice() + "");
        BusSharePre.setOrderNumber(payOrderInfo.getOrderNumber());
    }

    void payOrder(String payInfo) {

        // AlipayUtil.payOrder runs in doInBackground, off the main thread; onPostExecute then
        // hands the result to afterPay on the main thread.
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... params) {

                Map<String, String> map;
                try {
                    map = AlipayUtil.payOrder(MethodOfPaymentActivity.this, params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    map = null;
                }
                return map;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {

                afterPay(result);
                super.onPostExecute(result);
            }
        }.execute(payInfo);
    }

    /**
     * Starts TicketPaySuccessActivity without finishing this activity.
     */
    public void paySuccess() {

        Intent paySuccessIntent = new Intent(this, TicketPaySuccessActivity.class);
        startActivity(paySuccessIntent);
    }

    void afterPay(Map<String, String> result) {

        hideLoading();
        // AlipayUtil.payResult reduces the map to a status string. 9000 opens the success screen,
        // 6001 and 8000 each show their own tip, and any other value shows the payment-failed tip.
        String alires = AlipayUtil.payResult(1, result);
        if ("9000".equals(alires)) {

            paySuccess();
        } else if ("6001".equals(alires)) {
            showToast(getString(R.string.cancle_order_tips));
        } else if ("8000".equals(alires)) {
            showToast(getString(R.string.waiting_order_tips));
        } else {

            showToast(getString(R.string.pay_failed_tips));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up button opens the presenter's pay confirmation dialog for this order
        // instead of leaving directly, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            presenter.showPayConfirmDialog(payOrderInfo.getOrderNumber(), this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key also shows the confirmation dialog and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.showPayConfirmDialog(payOrderInfo.getOrderNumber(), this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so the receiver is not kept after the activity
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
