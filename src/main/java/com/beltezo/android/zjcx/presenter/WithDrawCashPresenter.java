/*
 * Submits a cash withdrawal and fetches the passenger's withdrawal order list through one shared
 * WithDrawCashBiz. Each response or error goes to IWithDrawCashView while a view is attached.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.WithDrawCashBiz;
import com.beltezo.android.zjcx.biz.impl.WithDrawCashImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;
import com.beltezo.android.zjcx.ui.iview.IWithDrawCashView;

public class WithDrawCashPresenter extends BasePresenter<IWithDrawCashView> {

    public WithDrawCashBiz mWithDrawCashBiz = new WithDrawCashImpl();


    public void doWithDrawCash(String amount,String order) {
        PostDoDrawCashModel model = new PostDoDrawCashModel();
        // amount is sent as the caller's string, with no numeric check here.
        model.datas.amount = amount;
        // The user id goes on the model itself rather than in datas, and is read from BusSharePre
        // at call time.
        model.userId =    BusSharePre.getUserId();
        model.datas.orderNumber = order;
        // sign() runs after the amount, user id and order number are set.
        model.sign();
        mWithDrawCashBiz.doWithDrawCash(model,new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonMyQRCodeModel) {
                // The whole response is handed to startDraw, and none of its fields are checked
                // here.
                if (mView != null)
                    mView.startDraw(jsonMyQRCodeModel);

            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.drawError(error);
            }
        });

    }
    public void getWithdrawList(){
        PostPassengerTransferOrderListModel model = new PostPassengerTransferOrderListModel();
        // The list request carries no fields of its own before signing.
        model.sign();
        mWithDrawCashBiz.doWithPassengerTransferOrderList(model, new OnPostListener<JsonPassengerTransferOrderListModel>() {
            @Override
            public void onSuccess(JsonPassengerTransferOrderListModel jsonPassengerTransferOrderListModel) {
                if (mView != null)
                    mView.getWithdrawListSuccess(jsonPassengerTransferOrderListModel);

            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getWithdrawListError(error);
            }
        });
    }


    @Override
    public void cancel() {
        // This is the only cancel() in these presenters that does anything; it forwards to the biz
        // object that both requests share.
        mWithDrawCashBiz.cancel();
    }
}
