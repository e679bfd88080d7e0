/*
 * Pays an order from the wallet once the pay password has been checked. onCreate reads price,
 * driverName and matchingId from the launching intent and shows them. Tapping the pay button opens
 * a password dialog, whose input is checked through MyWalletBiz before walletPay sends a
 * PincheMyWalletPay socket request. The reply in onMessage either opens a recharge dialog, when
 * remainAmount is negative, or returns result code 2 to the caller and finishes. Socket errors end
 * the loading state and show either a toast or the same recharge dialog.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdModel;
import com.beltezo.android.zjcx.netcar.dialog.InputPayPasswordDialog;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMyWalletPayResult;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMyWalletPayModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.ui.activity.ChargeWebviewActivity;
import com.beltezo.android.zjcx.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.Timer;
import java.util.TimerTask;

public class NetCarWalletPayActivity extends BaseActivity implements OnMessageCallback {

    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.price_detail)
    TextView priceDetail;
    @BindView(R.id.wallet_pay_btn)
    TextView walletPayBtn;

    /**
     * A new dialog is created for each low-balance case, and the reference is cleared in
     * onDestroy.
     */
    MyWalletErrorDialog msgAlertDialog;

    private MyWalletBiz myWalletBiz;
    /**
     * Read once in onCreate; it is 0.0 when the extra is missing or the intent is null, and it is
     * sent as totalAmount.
     */
    private double price;
    private String matchingId;
    private String driverName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netcar_wallet_pay);
        ButterKnife.bind(this);
        initToolbar("钱包支付", true);
        myWalletBiz = new MyWalletImpl();
        Intent intent = getIntent();
        if (intent != null) {
            price = intent.getDoubleExtra("price", 0.00);
            driverName = intent.getStringExtra("driverName");
            matchingId = intent.getStringExtra("matchingId");
        }
        // The price is formatted with moneyFormat before display, and driverName fills the
        // pay_price string.
        payPrice.setText(CommonUtils.showBlackBigTotalPrice(NetCarWalletPayActivity.this, CommonUtils.moneyFormat(price)));
        priceDetail.setText(getString(R.string.pay_price, driverName));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.wallet_pay_btn)
    public void onClick() {

        // A new dialog is created on each tap, and the typed password goes to checkPayPassword.
        InputPayPasswordDialog inputPayPasswordDialog = new InputPayPasswordDialog(this);
        inputPayPasswordDialog.setOnInputClickListener(new InputPayPasswordDialog.OnInputClickListener() {
            /**
             * @param password 用户输入的密码
             */
            @Override
            public void onInputBtn(String password) {
                checkPayPassword(password);

            }
        });
        inputPayPasswordDialog.show();
        // The keyboard is requested 300 ms after the dialog is shown. TimerTask runs on the
        // Timer's own thread, so the views are touched on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputPayPasswordDialog.showKeyboard();
                    }
                });
                timer.cancel();
            }
        }, 300);
    }

    /**
     * 检查用户输入的支付密码
     *
     * @param userInputPassword 用户输入的密码文字（明文）
     */
    private void checkPayPassword(String userInputPassword) {
        // The payment is sent only from the success callback, so a rejected password ends at a
        // toast and no pay request goes out.
        PostPassengerPayPwdModel model = new PostPassengerPayPwdModel();
        model.datas.walletPwd = userInputPassword;
        model.sign();
        myWalletBiz.checkWalletPayingPassword(model, new OnPostListener<JsonPassengerPayPwdModel>() {
            @Override
            public void onSuccess(JsonPassengerPayPwdModel jsonPassengerPayPwdModel) {
                walletPay();
            }

            @Override
            public void onFailue(String error) {
                showToast(error);
            }
        });
    }


    /**
     * Shows a loading view that stays until onMessage or onMessageError hides it.
     */
    private void walletPay() {
        PostPincheMyWalletPayModel model = new PostPincheMyWalletPayModel();
        showLoading(getString(R.string.pay_ing), false);
        model.matchingId = matchingId;
        // Going through a string gives back the same value; for example 12.5 becomes "12.5" and
        // then 12.5 again.
        model.totalAmount = Double.parseDouble(price + "");
        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId());
        // The position is added only once Session has a fix.
        if (Session.currentLocation != null) {
            jo.put("lat", Session.currentLocation.getLatitude());
            jo.put("lng", Session.currentLocation.getLongitude());
        }
        SocketUtils.getInstance(this).sendMessage(jo, "PincheMyWalletPay", this);
    }


    @Override
    public void onMessage(JsonResult result) {


        // Only PincheMyWalletPay replies are handled; a reply of any other type is ignored and the
        // loading view is left as it is.
        if ("PincheMyWalletPay".equals(result.getReqType())) {
            Log.e("success", "wallet");
            hideLoading();
            JsonPincheMyWalletPayResult walletPayModel = JSON.parseObject(result.getResults().toJSONString(), JsonPincheMyWalletPayResult.class);

            // A negative remainAmount is treated as too little balance, so the recharge dialog is
            // shown and this screen stays open.
            if (walletPayModel.remainAmount < 0D) {

                dialogMonryNotEnough();

            } else {
                walletPayFinsh(walletPayModel);

            }
        }
    }


    /**
     * The dialog's button opens ChargeWebviewActivity, and this screen stays open underneath it so
     * the payment can be tried again.
     */
    private void dialogMonryNotEnough() {
        String monryNotEnough = getString(R.string.dialog_recharge);

        msgAlertDialog = new MyWalletErrorDialog(NetCarWalletPayActivity.this, R.drawable.ic_dialog_recharge, getString(R.string.money_less), monryNotEnough, getString(R.string.go_recharge));
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                Intent chargeIntent = new Intent(NetCarWalletPayActivity.this, ChargeWebviewActivity.class);
                startActivity(chargeIntent);
            }
        });
        msgAlertDialog.show();
    }


    private void walletPayFinsh(JsonPincheMyWalletPayResult jsonModel) {
        Intent intent = new Intent();

        // Result code 2, with an empty intent, is how the caller learns that the payment reply was
        // accepted.
        setResult(2, intent);
        finish();

    }


    @Override
    public void onMessageError(PBSocketException error) {
        hideLoading();

        // Code 2071 shows the recharge dialog. Every other error shows its message as a toast.
        switch (error.getExceptionCode()) {
            case 2071:
                dialogMonryNotEnough();
                break;

            default:
                showToast(error.getExceptionMessage());
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgAlertDialog = null;
    }
}
