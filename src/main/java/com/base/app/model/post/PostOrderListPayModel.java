package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the paid orders (MyTicketFinder.findOrderPay). Carries no datas, only the base fields.
 */
public class PostOrderListPayModel extends PostBaseModel {
    public final String reqType = "PassengerOrderListPay";
}
