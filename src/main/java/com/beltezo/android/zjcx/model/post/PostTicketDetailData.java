/*
 * Payload carrying the single order number that a ticket-detail request sends.
 */
package com.beltezo.android.zjcx.model.post;

public class PostTicketDetailData {
	/**
	 * 订单ID<br>
	 */
	public String orderNumber;
}
