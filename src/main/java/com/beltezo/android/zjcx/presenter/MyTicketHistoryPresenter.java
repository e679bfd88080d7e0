/*
 * Queries the passenger's ticket history page by page. Each call builds a signed request and
 * passes it to a TicketBiz, whose listener forwards the whole reply or the error to the
 * IMyTicketHistoryView only if a view is attached.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.TicketBiz;
import com.beltezo.android.zjcx.biz.impl.TicketBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.ui.iview.IMyTicketHistoryView;

public class MyTicketHistoryPresenter extends BasePresenter<IMyTicketHistoryView>{
    /**
     * The field is public and created in the constructor.
     */
    public TicketBiz myTicketBiz;
    public MyTicketHistoryPresenter() {
        myTicketBiz = new TicketBizImpl();
    }

    public void queryMyHistoryTicket(int page, String passengerId) {
        PostPassengerBusMyTicketModel model = new PostPassengerBusMyTicketModel();
        model.datas.page = page;
        model.datas.passengerId = passengerId;
        // Each page holds ten rows, and the request uses type 1 with no status filter;
        // MyTicketPresenter sends the same request model with type 0 and a status list.
        model.datas.row = 10;
        model.datas.type = 1;
        model.sign();
        myTicketBiz.queryMyTicket(model, new OnPostListener<JsonMyTicketModel>() {
            @Override
            public void onSuccess(JsonMyTicketModel jsonMyTicketModel) {
                if(mView != null) {
                    // The full reply model is passed on, not only its results.
                    mView.onMyTicket(jsonMyTicketModel);
                }
            }

            @Override
            public void onFailue(String error) {
                if(mView != null) {
                    mView.onTicketError(error);
                }
            }
        });
    }
    @Override
    public void cancel() {

    }
}
