/*
 * Declares the wallet requests, from balance and recharge to cash withdrawal and history lists.
 * Every method returns void and hands its outcome to the FinderCallBack it is given.
 */
package com.base.app.finder;

import com.base.app.model.post.PostMallUrlModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;

/**
 * 我的钱包 接口类
 */
public interface MyWalletFinder {
    void getMyMoney(PostPassengerMyWalletModel model, FinderCallBack callBack);

    /**
     * chargeAli and chargeWX take the same recharge model type, so the method called, not the
     * model, selects the request.
     */
    void chargeAli(PostPassengerMyWalletRechargeModel model, FinderCallBack callBack);

    void chargeWX(PostPassengerMyWalletRechargeModel model, FinderCallBack callBack);

    void getChargeHistory(PostPassengerMyWalletDetailModel model, FinderCallBack callBack);

    /**
     * getDrawCashSum and withDrawals use different models: PostDrawCashModel here and
     * PostDoDrawCashModel for withDrawals.
     */
    void getDrawCashSum(PostDrawCashModel model, FinderCallBack callBack);

    void withDrawals(PostDoDrawCashModel model, FinderCallBack callBack);

    void getScoreHistory(PostScoreHistoryModel model, FinderCallBack callBack);

    void getLinkUrlOfMall(PostMallUrlModel model, FinderCallBack callBack);

    void getPassengerMyQrcode(PostMyQRCodeModel model, FinderCallBack callBack);

    void getWithdrawOrderList(PostPassengerTransferOrderListModel model, FinderCallBack callBack);
}
