/*
 * Queries the passenger's tickets one page of ten at a time, filtered by a list of status values.
 * It builds a signed request, hands it to a TicketBiz, and sends the whole reply or the error
 * straight to the IMyTicketView.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.TicketBiz;
import com.beltezo.android.zjcx.biz.impl.TicketBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.ui.iview.IMyTicketView;

import java.util.List;

public class MyTicketPresenter extends BasePresenter<IMyTicketView> {
    public TicketBiz myTicketBiz;

    public MyTicketPresenter() {
        myTicketBiz = new TicketBizImpl();
    }

    public void queryMyTicket(int page, String passengerId, List<String> status) {
        PostPassengerBusMyTicketModel model = new PostPassengerBusMyTicketModel();
        model.datas.page = page;
        model.datas.passengerId = passengerId;
        model.datas.row = 10;
        model.datas.status = status;
        // The request uses type 0 with a status filter, whereas the history query sends type 1
        // without one.
        model.datas.type = 0;
        model.sign();
        myTicketBiz.queryMyTicket(model, new OnPostListener<JsonMyTicketModel>() {
            @Override
            public void onSuccess(JsonMyTicketModel jsonMyTicketModel) {
                // There is no null check on mView here, so the view must still be attached when
                // the reply arrives.
                mView.onMyTicket(jsonMyTicketModel);
            }

            @Override
            public void onFailue(String error) {
                mView.onMyTicketError(error);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
