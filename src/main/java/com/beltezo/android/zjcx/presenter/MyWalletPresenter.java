/*
 * Loads wallet data for the IMyWalletView: getMyWalletData fetches the wallet details, and
 * getMoneySum fetches a withdrawal sum for the stored user. Both build a signed request, hand it
 * to the same MyWalletBiz, and forward results or errors only if a view is attached. cancel() is
 * passed on to that biz object.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.ui.iview.IMyWalletView;

/**
 * @description :我的钱包管理器
 */

public class MyWalletPresenter extends BasePresenter<IMyWalletView> {
    /**
     * The field is public and created in the constructor; both requests use it.
     */
    public MyWalletBiz myWalletBiz;
    public MyWalletPresenter() {
        myWalletBiz = new MyWalletImpl();
    }

    public void getMyWalletData(){
        PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
        // This request carries only its signature; no user id is set on it here.
        model.sign();
        myWalletBiz.passengerMyWallet(model, new OnPostListener<JsonPassengerMyWalletModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletModel jsonPassengerMyWalletModel) {
                if(mView != null) {
                    mView.onSuccess(jsonPassengerMyWalletModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if(mView != null) {
                    mView.onError(error);
                }
            }
        });
    }

    public void getMoneySum(){
        PostDrawCashModel postDrawCashModel = new PostDrawCashModel();
        // userId sits directly on the model rather than under datas. It is read from BusSharePre
        // at call time, so it holds whichever user is stored at that moment.
        postDrawCashModel.userId = BusSharePre.getUserId();
        postDrawCashModel.sign();
        myWalletBiz.getDrawMoney(postDrawCashModel, new OnPostListener<JsonMyDrawCashModel>() {
            @Override
            public void onSuccess(JsonMyDrawCashModel jsonMyDrawCashModel) {
                if(mView != null) {
                    mView.getMoneySum(jsonMyDrawCashModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if(mView != null){
                    // Failures here go to getMoneySumErro, not onError, so the view can tell the
                    // two failures apart.
                    mView.getMoneySumErro(error);
                }
            }
        });
    }

    @Override
    public void cancel() {
        myWalletBiz.cancel();
    }
}
