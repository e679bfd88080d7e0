/*
 * Loads one page of wallet history for the charge history view. getMyWalletDetail sends the page,
 * row count and type as a signed request and passes only the results part of the response to
 * onSuccess. On failure the message is dropped and onError is called with no arguments. cancel
 * does nothing, so a request in flight still completes.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.zjcx.ui.iview.IChargeHistoryView;

public class ChargeHistoryPresenter extends BasePresenter<IChargeHistoryView> {

    /**
     * This field is public, so a caller can replace the business object.
     */
    public MyWalletBiz myWalletBiz = new MyWalletImpl();

    /**
     * The presenter keeps no paging state, so the caller tracks and supplies the page and row
     * values, both passed through as strings.
     */
    public void getMyWalletDetail(String page,String row,int type){

        PostPassengerMyWalletDetailModel model = new PostPassengerMyWalletDetailModel();
        model.datas.page = page;
        model.datas.row = row;
        model.datas.type = type;
        model.sign();

        myWalletBiz.passengerMyWalletDetail(model, new OnPostListener<JsonPassengerMyWalletDeatilModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletDeatilModel jsonPassengerMyWalletDeatilModel) {
                if (mView!=null){
                    // results may be null if the response carries none, and the view receives it
                    // unchecked.
                    mView.onSuccess(jsonPassengerMyWalletDeatilModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.onError();
                }
            }
        });

    }

    @Override
    
    public void cancel() {

    }
}
