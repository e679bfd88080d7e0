/*
 * Lets the user pick a recharge amount from a grid and a payment channel, then pays through WeChat
 * or Alipay. The chosen channel is kept as the pay button's tag and the amount in moneyAnount.
 * Pressing pay asks the presenter to create a wallet recharge order. When the order arrives,
 * onSuccess requests a unified order for the tagged channel. A WeChat reply is turned into a WXpay
 * request. An Alipay order string is paid on a background task, and its status code is mapped to a
 * toast in afterPay; success closes the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.pridatra.android.pay.wx.WXpay;
import com.pridatra.android.pay.wx.WxPayParams;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.zjcx.presenter.ChargePayPresenter;
import com.beltezo.android.zjcx.ui.adapter.ChargeAmountAdapter;
import com.beltezo.android.zjcx.ui.iview.IChargePayView;
import com.beltezo.android.zjcx.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
*选择金额，选择支付方式，并调用相关支付接口
*
* */
public class ChargePayActivity extends BaseActivity<ChargePayPresenter>
        implements IChargePayView {
    /**
     * These are the tag values onSuccess compares against the pay button's tag.
     */
    public final static String WX = "W";   //微信
    public final static String ALI = "A";     //支付宝
    @BindView(R.id.charge_amount_gridview)
    GridView gridView;
    @BindView(R.id.payBtn)
    Button payBtn;
    @BindView(R.id.aliPay)
    TextView aliPay;
    @BindView(R.id.wxPay)
    TextView wxPay;
    @BindDrawable(R.drawable.ali)
    Drawable aliLogo;
    @BindDrawable(R.drawable.wechat)
    Drawable wxLogo;
    @BindDrawable(R.drawable.ic_checkbox_checked)
    Drawable checked;
    @BindDrawable(R.drawable.ic_checkbox_uncheck)
    Drawable uncheck;
    /**
     * Stays 0 until a grid cell is tapped, and charge refuses to proceed at 0.
     */
    int moneyAnount; //要充值的金额

    ChargeAmountAdapter adapter;
    List<String> data;
    private WXpay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_pay);
        initToolbar(getString(R.string.charge_pay), true);
        initView();
    }

    private void initView() {
        // setCompoundDrawables draws with each drawable's own bounds, so every one needs its
        // bounds set before use.
        aliLogo.setBounds(0, 0, aliLogo.getMinimumWidth(), aliLogo.getMinimumHeight());
        wxLogo.setBounds(0, 0, wxLogo.getMinimumWidth(), wxLogo.getMinimumHeight());
        checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
        uncheck.setBounds(0, 0, uncheck.getMinimumWidth(), uncheck.getMinimumHeight());
        wxPay.setCompoundDrawables(wxLogo, null, checked, null);
        aliPay.setCompoundDrawables(aliLogo, null, uncheck, null);
        // WeChat starts selected: it shows the checked box and gets the tag "W", the same value as
        // WX.
        payBtn.setTag("W");
        String[] amount = getResources().getStringArray(R.array.charge_amount);
        data = new ArrayList<>(amount.length);
        for (int i = 0; i < amount.length; i++) {
            data.add(amount[i]);
        }
        adapter = new ChargeAmountAdapter(this, 0, data);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each amount string is parsed as an int, so a cell reading "50" sets moneyAnount
                // to 50.
                moneyAnount = Integer.valueOf(data.get(position));
            }
        });
    }

    @Override
    public ChargePayPresenter initPresenter() {
        return new ChargePayPresenter();
    }

    @OnClick({R.id.wxPay, R.id.aliPay, R.id.payBtn})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.wxPay:
                // Both rows are redrawn on each tap, so exactly one shows the checked box,
                // matching the tag.
                wxPay.setCompoundDrawables(wxLogo, null, checked, null);
                aliPay.setCompoundDrawables(aliLogo, null, uncheck, null);
                payBtn.setTag(WX);
                break;
            case R.id.aliPay:
                wxPay.setCompoundDrawables(wxLogo, null, uncheck, null);
                aliPay.setCompoundDrawables(aliLogo, null, checked, null);
                payBtn.setTag(ALI);
                break;
            case R.id.payBtn:
                charge();
                break;
        }
    }

    private void charge() {
        if (moneyAnount == 0) {
            showToast(getString(R.string.please_choose_money_sum));
        } else {
            presenter.myWalletRecharge(moneyAnount);
        }
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {
        // If orderNumber is the text "null", the method does nothing: no toast and no payment
        // request.
        if (!("null").equals(result.orderNumber)) {
            String tag = payBtn.getTag().toString();
            Log.e("tag", tag);
            if (TextUtils.equals(tag, WX)) {
                // WXpay is created lazily and reused. wxPay creates it too if this path never ran.
                if (pay == null) {
                    pay = new WXpay(this);
                }
                // The install check runs first; without the app no order is requested.
                if (!pay.wxInstalled()) {
                    showToast(getString(R.string.please_downd_wechat));
                } else {
                    presenter.weChatPay(CommonUtils.getPsdnIp(), result.orderNumber);
                }
            } else {
                // Any tag other than WX goes to Alipay.
                presenter.aliPay(result.orderNumber);
            }
        }
    }

    @Override
    public void onError() {
        // The loading indicator is hidden before the failure toast.
        hideLoading();
        showToast(getString(R.string.network_failed));
    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {
        wxPay(result);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        aliPay(result.alipayUnifiedorderResponseData);
        Log.e("alipay", result.alipayUnifiedorderResponseData);
    }

    @Override
    public void showLoading(String str) {
        super.showLoading(str, false);
    }

    void wxPay(JsonWxpayUnifiedOrderResult result) {
        if (pay == null)
            pay = new WXpay(this);
        // Each field of the server's unified-order reply is copied unchanged into the request sent
        // through WXpay.
        WxPayParams params = new WxPayParams();
        params.setAppid(result.appid);
        params.setMch_id(result.mch_id);
        params.setPackage_val(result.package_val);
        params.setPay_nonce_str(result.pay_nonce_str);
        params.setPay_sign(result.pay_sign);
        params.setPay_timestamp(result.pay_timestamp);
        params.setPrepay_id(result.prepay_id);
        pay.sendPayReq(params);
    }

    void aliPay(String payInfo) {
        payOrder(payInfo);
    }

    void payOrder(final String payInfo) {
        // AlipayUtil.payOrder runs in doInBackground, off the main thread. onPostExecute then
        // hands the result to afterPay on the UI thread.
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... params) {
                Map<String, String> map;
                try {
                    map = AlipayUtil.payOrder(ChargePayActivity.this, params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the task passes a null map on to afterPay.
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

    void afterPay(Map<String, String> result) {
        hideLoading();
        String alires = AlipayUtil.payResult(1, result);
        // A code outside the three listed falls through to the generic failure toast.
        if (("9000").equals(alires)) {
            paySuccess();
            /**
             * 9000 支付成功
             * 8000 支付处理中
             * 6001 中途取消
             */
        } else if (("6001").equals(alires))
            showToast(getString(R.string.you_cancle_order));
        else if (("8000").equals(alires))
            showToast(getString(R.string.wait_order_result));
        else
            showToast(getString(R.string.pay_failed_tips));
    }

    public void paySuccess() {
        showToast(getString(R.string.recharge_success));
        // Only a successful payment closes the screen. Cancelled or pending payments leave it
        // open.
        finish();
    }
}
