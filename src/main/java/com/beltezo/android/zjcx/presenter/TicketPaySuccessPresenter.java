/*
 * Sends the order-generation request for a paid bus ticket. It signs the caller's post model and
 * submits it through the order biz, but both callbacks are empty, so the view hears nothing of the
 * outcome.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.BusOrderGenerateBiz;
import com.beltezo.android.zjcx.biz.impl.BusOrderGenerateBizlmpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.ui.iview.ITicketPaySuccessView;

public class TicketPaySuccessPresenter extends BasePresenter<ITicketPaySuccessView> {

    BusOrderGenerateBiz busOrderGenerateBiz = new BusOrderGenerateBizlmpl();

    public void getBusOrderGenerateBiz(PostPassengerBusOrderGenerateModel busOrderGenerate) {

        PostPassengerBusOrderGenerateModel postModel = new  PostPassengerBusOrderGenerateModel();
        // The model created above is discarded, so sign() runs on the caller's own object, not on
        // a copy.
        postModel = busOrderGenerate;
        postModel.sign();
        busOrderGenerateBiz.getBusOrderGenerate(postModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {

            }

            @Override
            public void onFailue(String error) {

            }
        });

    }

    @Override
    public void cancel() {

    }
}
