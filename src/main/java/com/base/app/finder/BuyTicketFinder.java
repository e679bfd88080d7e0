/*
 * Declares the ticket-buying requests: ticket listing and pricing, order creation and checks,
 * three pay methods, payment status, vouchers and return lines. Every method returns void and
 * hands its outcome to the FinderCallBack. Four of them take a plain Object model.
 */
package com.base.app.finder;

import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.base.app.model.post.PostExchangeVoucherModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostPassengerVoucherGainModel;
import com.beltezo.android.zjcx.model.post.PostTicketStatusModel;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;

/**
 * 购票 接口类
 */
public interface BuyTicketFinder {
    /**
     * Typed Object, like findTemporaryTicket, findTicketPrice and findTicketPay, so the compiler
     * checks nothing about what is passed.
     */
    void findMonthlyTicketList(Object model, FinderCallBack callBack);

    void findTemporaryTicket(Object model, FinderCallBack callBack);

    void findTicket(PostBuyTicketTypeModel model, FinderCallBack callBack);

    void findTicketType(PostTicketTypeModel model, FinderCallBack callBack);

    void findTicketPrice(Object model, FinderCallBack callBack);

    void findTicketOrder(PostPassengerBusOrderGenerateModel model, FinderCallBack callBack);

    void findTicketPay(Object model, FinderCallBack callBack);

    void findVoucher(PostPassengerVoucherGainModel model, FinderCallBack callBack);

    void findReturnLine(PostGetReturnLineModel model, FinderCallBack callBack);

    /**
     * checkOrder and checkOrderPaid are separate requests with different model types.
     */
    void checkOrder(PostOrderCheckModel model, FinderCallBack callBack);

    void notifyBuyTicketResult(PostBuyTicketResultModel model, FinderCallBack callBack);

    /**
     * wxPay, aliPay and walletPay each take a different model type, so the caller has to build the
     * model that matches the method it calls.
     */
    void wxPay(PostWxpayUnifiedOrderModel model, FinderCallBack callBack);

    void aliPay(PostAlipayUnifiedOrderModel model, FinderCallBack callBack);

    void walletPay(PostPassengerMyWalletPayModel model, FinderCallBack callBack);

    void checkOrderPaid(PostTicketStatusModel model, FinderCallBack callBack);

    void routeWantRide(PostPassengerRouteWantRideModel model, FinderCallBack callBack);

    void exchangeVoucher(PostExchangeVoucherModel model, FinderCallBack callBack);
}
