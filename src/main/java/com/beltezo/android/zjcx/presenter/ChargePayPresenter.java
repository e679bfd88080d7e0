/*
 * Drives the wallet top-up and payment screen. Each public method builds a request model, fills
 * its datas fields, calls sign() and passes the model to one of three business objects created in
 * the constructor. Results come back through OnPostListener callbacks. On success the callback
 * forwards the response's results to the attached view; on failure it calls onError. Neither does
 * anything if the view has been detached by then. The two payment calls show a loading message
 * before sending, while the recharge call does not.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.AlipayUnifiedOrderBiz;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.WxpayUnifiedOrderBiz;
import com.beltezo.android.zjcx.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.biz.impl.WxpayUnifiedOrderBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.ui.iview.IChargePayView;

public class ChargePayPresenter extends BasePresenter<IChargePayView> {

    /**
     * Created once in the constructor and reused for every recharge request this presenter sends.
     */
    public MyWalletBiz myWalletBiz;
    public WxpayUnifiedOrderBiz wxpayUnifiedOrderBiz;
    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz;

    public ChargePayPresenter(){
        myWalletBiz = new MyWalletImpl();
        wxpayUnifiedOrderBiz = new WxpayUnifiedOrderBizImpl();
        alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();
    }

    @Override
    public void cancel() {

    }

    public void myWalletRecharge(float amount) {
        PostPassengerMyWalletRechargeModel model = new PostPassengerMyWalletRechargeModel();
        model.datas.amount = amount;
        // sign() is called only after the datas fields are filled, so keep that order when adding
        // request fields.
        model.sign();
        myWalletBiz.passengerMyWalletRecharge(model, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel jsonPassengerMyWalletRechargeModel) {
                // The callback may run after the view is gone, so the update is skipped when mView
                // is null.
                if (mView != null ) {
                    mView.onSuccess(jsonPassengerMyWalletRechargeModel.results);
                }
            }

            // The error text is dropped, so the view only learns that the recharge failed, not
            // why.
            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    public void weChatPay(String ip, String orderNumber) {
        PostWxpayUnifiedOrderModel model = new PostWxpayUnifiedOrderModel();
        model.datas.ip = ip;
        model.datas.orderNumber = orderNumber;
        model.sign();
        // Unlike the callbacks, this line reads mView without a null check, so weChatPay needs an
        // attached view when it is called.
        mView.showLoading(getString(R.string.paying));
        wxpayUnifiedOrderBiz.weChatPay(model, new OnPostListener<JsonWxpayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonWxpayUnifiedOrderModel jsonWxpayUnifiedOrderModel) {
                if (mView != null) {
                    // results is handed over unchanged, and the view works with whatever the
                    // payment step needs from it.
                    mView.onWxPayResult(jsonWxpayUnifiedOrderModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    public void aliPay(String orderNumber) {
        PostAlipayUnifiedOrderModel model = new PostAlipayUnifiedOrderModel();
        model.datas.orderNumber = orderNumber;
        model.sign();
        // Same precondition as weChatPay: mView must be attached here. This request carries only
        // the order number, with no client IP.
        mView.showLoading(getString(R.string.paying));
        alipayUnifiedOrderBiz.aliPay(model, new OnPostListener<JsonAlipayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonAlipayUnifiedOrderModel jsonAlipayUnifiedOrderModel) {
                if (mView != null) {
                    mView.onAliPayResult(jsonAlipayUnifiedOrderModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }


}
