/*
 * Ticket-detail request model that fixes reqType to PassengerBusTicketDetail, with a payload
 * holding one order number.
 */
package com.beltezo.android.zjcx.model.post;

public class PostTicketDetailModel extends PostBaseModel {
	/**
	 * 请求类型
	 */
	public final String reqType;

    public PostTicketDetailData datas;

	public PostTicketDetailModel(){
		this.reqType = "PassengerBusTicketDetail";
        this.datas = new PostTicketDetailData();
	}
}
