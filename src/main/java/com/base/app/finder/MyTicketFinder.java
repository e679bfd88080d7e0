/*
 * Declares the requests for the user's tickets and orders, including unpaid and paid order lists,
 * cancelling, refunds and bus lists of a route. Each method returns void and reports through the
 * FinderCallBack it receives.
 */
package com.base.app.finder;

import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostBusListModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostSelfVerifyTicketModel;
import com.base.app.model.post.PostUnTakeSeatDateModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.beltezo.android.zjcx.model.post.PostRefundCheckModel;

/**
 * 我的车票 接口类
 */
public interface MyTicketFinder {
    /**
     * findMyTicket, findMyDayTicket, findMyMonthTicket and findMyActTicket all take
     * PostPassengerBusMyTicketModel, so the method called, not the model type, decides which
     * request is made.
     */
    void findMyTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack);

    /**
     * The model is typed Object, so any argument compiles.
     */
    void findMyTicketMap(Object model, FinderCallBack callBack);

    void findOrderNoPay(PostOrderListNoPayModel model, FinderCallBack callBack);

    /**
     * Uses the same model type as findOrderNoPay, not the one findOrderPay takes.
     */
    void findOrderNext(PostOrderListNoPayModel model, FinderCallBack callBack);

    void findOrderPay(PostOrderListPayModel model, FinderCallBack callBack);

    void cancleOrderPay(PostPassengerBusOrderCancleModel model, FinderCallBack callBack);

    void findAllMonthTicket(PostAllMonthTicketModel model, FinderCallBack callBack);

    void refundTicket(PostPassengerBusRefundModel model, FinderCallBack callBack);

    /**
     * untakeSeat and untakeSeatDate take separate model types.
     */
    void untakeSeat(PostUnTakeSeatModel model, FinderCallBack callBack);

    void untakeSeatDate(PostUnTakeSeatDateModel model, FinderCallBack callBack);

    void selfCheckTicket(PostSelfVerifyTicketModel model, FinderCallBack callBack);

    void findMyDayTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack);

    void findMyMonthTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack);

    void findMyActTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack);

    void getRefoundMoney(PostRefundCheckModel model, FinderCallBack callBack);

    void getBusListOfRoute(PostBusListModel model, FinderCallBack callBack);

    void findBdOrderNoPay(PostPassengerFerryOrderPayingModel model, FinderCallBack callBack);
}
