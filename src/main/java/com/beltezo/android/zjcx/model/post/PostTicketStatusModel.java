/*
 * Order-status request model: reqType is PassengerBusOrderStatus and the payload holds the order
 * number.
 */
package com.beltezo.android.zjcx.model.post;

public class PostTicketStatusModel extends PostBaseModel {
	/**
	 * 请求类型
	 */
	public final String reqType;

	public PostTicketStatusData datas;
	public PostTicketStatusModel(){
		this.reqType = "PassengerBusOrderStatus";
		this.datas = new PostTicketStatusData();
	}
}
