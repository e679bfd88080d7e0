/*
 * Handles paying for an order. weChatPay, aliPay and useWalletPay each build a signed request with
 * the order number, show a "paying" message and pass the request to the matching biz object, whose
 * listener forwards the result or error to the IMethodOfPaymentView. getMyWalletData fetches the
 * wallet balance without a loading message. checkDriveTime decides whether departure is more than
 * 30 minutes away, and the two dialog helpers ask the user to confirm buying close to departure or
 * to confirm leaving a payment.
 */
package com.beltezo.android.zjcx.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.AlipayUnifiedOrderBiz;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.WxpayUnifiedOrderBiz;
import com.beltezo.android.zjcx.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.biz.impl.WxpayUnifiedOrderBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.ui.activity.TicketOrderInfoAcitivity;
import com.beltezo.android.zjcx.ui.iview.IMethodOfPaymentView;

import java.util.Calendar;

/**
 * @description :支付管理器
 */

public class MethodOfPaymentPresenter extends BasePresenter<IMethodOfPaymentView> {
    /**
     * There is one biz object per payment channel, all created in the constructor; the fields are
     * public and not final, so callers can replace them before a request is made.
     */
    public WxpayUnifiedOrderBiz wxpayUnifiedOrderBiz;
    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz;
    public MyWalletBiz myWalletBiz;

    public MethodOfPaymentPresenter() {
        wxpayUnifiedOrderBiz = new WxpayUnifiedOrderBizImpl();
        alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();
        myWalletBiz = new MyWalletImpl();
    }

    @Override
    public void cancel() {

    }

    // 微信支付
    public void weChatPay(String ip, String orderNumber) {
        PostWxpayUnifiedOrderModel model = new PostWxpayUnifiedOrderModel();
        // The WeChat request carries the client IP as well as the order number, while the Alipay
        // and wallet requests send only the order number.
        model.datas.ip = ip;
        model.datas.orderNumber = orderNumber;
        model.sign();
        mView.showLoading(getString(R.string.paying));
        wxpayUnifiedOrderBiz.weChatPay(model, new OnPostListener<JsonWxpayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonWxpayUnifiedOrderModel jsonWxpayUnifiedOrderModel) {
                if (mView != null) {
                    // Only the results part of the reply reaches the view.
                    mView.onWxPayResult(jsonWxpayUnifiedOrderModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                // Failures from all three payment channels end in the same payFailedError call,
                // and the log tag tells the channels apart.
                Log.e("errorWeChatPayPayPay", error);
                if (mView != null) {
                    mView.payFailedError(error);
                }
            }
        });
    }

    public void aliPay(String orderNumber) {
        PostAlipayUnifiedOrderModel model = new PostAlipayUnifiedOrderModel();
        model.datas.orderNumber = orderNumber;
        model.sign();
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
                Log.e("errorAliPayPayPay", error);
                if (mView != null) {
                    mView.payFailedError(error);
                }
            }
        });
    }

    // 获取我的钱包余额
    public void getMyWalletData() {
        PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
        // The balance request carries no fields besides its signature; no user or order id is set
        // on it here.
        model.sign();
        myWalletBiz.passengerMyWallet(model, new OnPostListener<JsonPassengerMyWalletModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletModel jsonPassengerMyWalletModel) {
                if (mView != null) {
                    mView.getMyWalletBalanceSuccess(jsonPassengerMyWalletModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    // A failed balance lookup goes to getFailedError, not payFailedError, so the
                    // view can tell it apart from a failed payment.
                    mView.getFailedError(error);
                }
            }
        });
    }

    // 使用钱包支付
    public void useWalletPay(String orderNumber) {
        PostPassengerMyWalletPayModel model = new PostPassengerMyWalletPayModel();
        model.datas.orderNumber = orderNumber;
        model.sign();
        mView.showLoading(getString(R.string.paying));
        myWalletBiz.walletPay(model, new OnPostListener<JsonPassengerMyWalletPayModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletPayModel jsonPassengerMyWalletPayModel) {
                if (mView != null) {
                    // Unlike the WeChat and Alipay paths, the whole reply model is passed on here,
                    // not just its results.
                    mView.onMyWalletPayResult(jsonPassengerMyWalletPayModel);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.payFailedError(error);
                }
            }
        });
    }

    /**
     * 判断发车时间是否比当前时间晚30分钟以上
     *
     * @param dateStr 发车时间，格式 yyyy-MM-dd HH:mm
     * @return 非今日发车或距发车超过30分钟返回 true
     */
    public boolean checkDriveTime(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The input must be "yyyy-MM-dd HH:mm" with a single space. A string without a time part
        // or without two dashes throws ArrayIndexOutOfBoundsException, and non-numeric pieces
        // throw NumberFormatException.
        String[] date = dateStr.split(" ");
        String[] dateArray = date[0].split("-");
        int driveMonth = Integer.valueOf(dateArray[1]);
        int driveDay = Integer.valueOf(dateArray[2]);
        // Only the month and the day are compared with today. When either one differs, the method
        // returns true without looking at the time.
        if (month == driveMonth && driveDay == day) {//判断月日
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String timeDate[] = date[1].split(":");
            int driveHour = Integer.valueOf(timeDate[0]);
            int driveMin = Integer.valueOf(timeDate[1]);
            // Minutes to departure = (driveHour − hour) × 60 + driveMin − minute. With the time
            // now 14:10 and departure at 14:45, this gives 0 × 60 + 45 − 10 = 35, which is above
            // 30, so the result is true. Departure at 14:40 gives exactly 30 and returns false,
            // because the test is strict.
            if (((driveHour - hour) * 60 + driveMin) - minute > 30) {
                return true;
            }
            return false;

        }else {
            return true;//非今日
        }
    }

    /**
     * 发车30分钟内弹出确认框
     */
    public void showConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context, context.getString(R.string.start_drive_remind),
                context.getString(R.string.sure_buy_ticket), context.getString(R.string.think_again));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object tag) {
                // The listener receives a null dialog and button index 0, so it must not depend on
                // either argument; this path does not dismiss the dialog.
                listener.onClick(null, 0);
            }

            @Override
            public void onNagativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showPayConfirmDialog(final String orderNum, final Activity context) {
        CommonDialog dialog = new CommonDialog(context, context.getString(R.string.pay_cancle_tips),
                context.getString(R.string.go_on_pay), context.getString(R.string.cancle_pay));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object tag) {
            }

            @Override
            public void onNagativeButtonClick() {
                // The negative button opens the order details for orderNum, with 0 as the third
                // argument, and then finishes the calling activity; the positive button runs no
                // code here.
                TicketOrderInfoAcitivity.startActivity(context, orderNum, 0);
                context.finish();
            }
        });
        dialog.show();
    }
}
