/*
 * Drives a ticket order page. It loads an order's details, cancels an order for a passenger,
 * checks whether a refund is allowed, requests a refund, and fetches the dates on which tickets
 * can be bought. Each method fills a post model, signs it and passes it to a biz object, whose
 * callback forwards the result or error string to the matching view method. Only the date
 * callbacks check that a view is attached; the others call mView directly. cancel() cancels
 * ticketBiz alone.
 */
package com.beltezo.android.zjcx.presenter;

import android.util.Log;

import com.beltezo.android.zjcx.biz.PassengerBusGetDateBiz;
import com.beltezo.android.zjcx.biz.TicketBiz;
import com.beltezo.android.zjcx.biz.impl.PassengerBusGetDateImpl;
import com.beltezo.android.zjcx.biz.impl.TicketBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusGetDateModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.beltezo.android.zjcx.model.post.PostRefundCheckModel;
import com.beltezo.android.zjcx.model.post.PostTicketDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonGetDateModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderCancelModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailModel;
import com.beltezo.android.zjcx.ui.iview.ITicketOrderInfoView;

/**
 * 购票订单页面的操作类
 */
public class TicketOrderInfoPresenter extends BasePresenter<ITicketOrderInfoView> {

    /**
     * Serves the detail, cancel, refund-check and refund requests; it is the only biz stopped by
     * cancel().
     */
    public TicketBiz ticketBiz = new TicketBizImpl();

    /**
     * Used only by passengerBusGetDate and not cancelled by cancel().
     */
    PassengerBusGetDateBiz passengerBusGetDateBiz = new PassengerBusGetDateImpl();

    //根据订单编号取得订单详情
    public void showOrderDetail(String orderNumber) {
        PostTicketDetailModel postModel = new PostTicketDetailModel();
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();
        ticketBiz.queryMyTicketDetail(postModel, new OnPostListener<JsonTicketDetailModel>() {
            @Override
            public void onSuccess(JsonTicketDetailModel jsonPassengerBusTicketDetailModel) {
                // The whole response model goes to the view, whereas the refund callbacks pass
                // only its results field.
                mView.onOrderDetailResult(jsonPassengerBusTicketDetailModel);
            }

            @Override
            public void onFailue(String error) {
                mView.onTicketInfoError(error);
            }
        });
    }

    //乘客取消订单
    public void orderCancel(String orderNumber, String passengerId) {
        PostPassengerBusOrderCancleModel postModel = new PostPassengerBusOrderCancleModel();
        postModel.datas.orderNumber = orderNumber;
        // Cancelling needs the passenger id as well as the order number.
        postModel.datas.passengerId = passengerId;
        postModel.sign();
        ticketBiz.orderCancle(postModel, new OnPostListener<JsonOrderCancelModel>() {
            @Override
            public void onSuccess(JsonOrderCancelModel jsonPassengerBusOrderCancelModel) {
                mView.orderCancelSuccess();
            }

            @Override
            public void onFailue(String error) {
                mView.orderCancelError(error);
            }
        });
    }

    //检查订单是否符合退款规则
    public void refundCheck(String orderNumber) {
        PostRefundCheckModel postModel = new PostRefundCheckModel();
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();
        ticketBiz.checkRefund(postModel, new OnPostListener<JsonRefundCheckModel>() {
            @Override
            public void onSuccess(JsonRefundCheckModel jsonRefundCheckModel) {
                // Only the results part of the check reply is handed on; the view decides from it
                // whether a refund may proceed.
                mView.onRefundCheck(jsonRefundCheckModel.results);
            }

            @Override
            public void onFailue(String error) {
                mView.onRefundCheckError(error);
            }
        });
    }

    //乘客退款接口
    public void refund(String orderNumber) {
        PostPassengerBusRefundModel postModel = new PostPassengerBusRefundModel();
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();
        ticketBiz.refundTicket(postModel, new OnPostListener<JsonRefundModel>() {
            @Override
            public void onSuccess(JsonRefundModel jsonRefundModel) {
                mView.onRefund(jsonRefundModel.results);
            }

            @Override
            public void onFailue(String error) {
                mView.onRefundError(error);
            }
        });

    }

    //取得可购票日期列表
    public void passengerBusGetDate() {
        PostPassengerBusGetDateModel postPassengerBusGetDateModel = new PostPassengerBusGetDateModel();
        postPassengerBusGetDateModel.sign();
        passengerBusGetDateBiz.passengerBusGetDate(postPassengerBusGetDateModel, new OnPostListener<JsonGetDateModel>() {
            @Override
            public void onSuccess(JsonGetDateModel jsonPassengerBusGetDateModel) {
                if (mView != null) {
                    mView.onGetDate(jsonPassengerBusGetDateModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                // The error is logged under the tag "getDate" before the view, if any, is told.
                Log.e("getDate", error);
                if (mView != null) {
                    mView.onGetDateError(error);
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Stops pending ticket requests; a date request in flight is left running.
        ticketBiz.cancel();
    }
}
