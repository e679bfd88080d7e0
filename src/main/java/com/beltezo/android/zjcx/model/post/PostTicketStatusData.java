/*
 * Payload carrying the order number whose status a request asks for.
 */
package com.beltezo.android.zjcx.model.post;

public class PostTicketStatusData {
	/**
	 * 订单ID<br>
	 */
	public String orderNumber;
}
