package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the unpaid orders, page by page (MyTicketFinder.findOrderNoPay / findOrderNext). Carries no datas, only the base fields.
 */
public class PostOrderListNoPayModel extends PostBaseModel {
    public final String reqType = "PassengerOrderListNoPay";
}
