/*
 * Declares the requests for the user's tickets: listing, detail and status lookups, a refund
 * check, the refund itself, and cancelling an order. Each takes its own post model and reports
 * through a listener typed to the matching received model. It declares cancel() itself instead of
 * extending BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.beltezo.android.zjcx.model.post.PostRefundCheckModel;
import com.beltezo.android.zjcx.model.post.PostTicketDetailModel;
import com.beltezo.android.zjcx.model.post.PostTicketStatusModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderCancelModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketStatusModel;

/**
 * Function: 车票相关业务接口
 */

public interface TicketBiz {

	public void queryMyTicket(PostPassengerBusMyTicketModel postPassengerBusMyTicketModel, OnPostListener<JsonMyTicketModel> postListener);

	public void queryMyTicketDetail(PostTicketDetailModel postTicketDetailModel, OnPostListener<JsonTicketDetailModel> postListener);

	public void getTicketStatus(PostTicketStatusModel postTicketStatusModel, OnPostListener<JsonTicketStatusModel> postListener);

	/**
	 * Checking and refunding are separate calls with separate result models, and the interface
	 * does not make checkRefund run first.
	 */
	public void checkRefund(PostRefundCheckModel postRefundCheckModel, OnPostListener<JsonRefundCheckModel> postListener);

	public void refundTicket(PostPassengerBusRefundModel postPassengerBusRefundModel, OnPostListener<JsonRefundModel> postListener);

	public void orderCancle(PostPassengerBusOrderCancleModel postPassengerBusOrderCancleModel, OnPostListener<JsonOrderCancelModel> postListener);
	
	/**
	 * Same signature as BaseBiz.cancel(), but without the BaseBiz type.
	 */
	public void cancel();
}
