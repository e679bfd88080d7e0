/*
 * Declares the wallet requests: balance and transaction detail, payment code lookup, paying from
 * the wallet, recharge, withdrawal, SMS code check, and payment password checks and reset. Each
 * method pairs one post model with a listener typed to its matching received model and returns
 * nothing, so every result comes back only through that listener. The interface extends BaseBiz,
 * so implementations also expose cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashModel;
import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdStatusCheckModel;

/**
 * Function: 我的钱包业务接口
 */

public interface MyWalletBiz extends BaseBiz {

	/**
	 * Uses the detail models, while passengerMyWallet further down uses the wallet summary models.
	 */
	public void passengerMyWalletDetail(PostPassengerMyWalletDetailModel postPassengerMyWalletDetailModel, OnPostListener<JsonPassengerMyWalletDeatilModel> postListener);
	public void getQrCode(PostMyQRCodeModel postMyQRCodeModel, OnPostListener<JsonMyQRCodeModel> postListener);
    public void walletPay(PostPassengerMyWalletPayModel postPassengerMyWalletPayModel, OnPostListener<JsonPassengerMyWalletPayModel> postListener);
    /**
     * Withdrawal here uses PostDrawCashModel and JsonMyDrawCashModel; WithDrawCashBiz declares a
     * separate doWithDrawCash with different models.
     */
    public void getDrawMoney(PostDrawCashModel postDrawCashModel, OnPostListener<JsonMyDrawCashModel> postListener);
    /**
     * Uses the shared Commont SMS check models rather than wallet-specific ones.
     */
    public void checkSmsCode(PostCommontSmsCodeCheckModel postCommontSmsCodeCheckModel, OnPostListener<JsonCommontSmsCodeCheckModel> postListener);
    /**
     * Takes the password models, unlike checkPayPassword below, which takes the status-check
     * models.
     */
    public void checkWalletPayingPassword(PostPassengerPayPwdModel postPassengerPayPwdModel, OnPostListener<JsonPassengerPayPwdModel> postListener);
    /**
     * Reset has its own request and result models, separate from both password checks.
     */
    public void checkPayPasswordReset(PostPassengerPayPwdResetModel postPassengerPayPwdResetModel, OnPostListener<JsonPassengerPayPwdResetModel> postListener);
    public void checkPayPassword(PostPassengerPayPwdStatusCheckModel postPassengerPayPwdStatusCheckModel, OnPostListener<JsonPassengerPayPwdStatusCheckModel> postListener);
    public void passengerMyWallet(PostPassengerMyWalletModel postPassengerMyWalletModel, OnPostListener<JsonPassengerMyWalletModel> postListener);
    /**
     * Recharge has its own models, separate from the Alipay and WeChat pre-order interfaces in
     * this package.
     */
    public void passengerMyWalletRecharge(PostPassengerMyWalletRechargeModel postPassengerMyWalletRechargeModel, OnPostListener<JsonPassengerMyWalletRechargeModel> postListener);

}
