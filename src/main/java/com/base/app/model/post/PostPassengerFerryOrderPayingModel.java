package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the ferry orders awaiting payment (MyTicketFinder.findBdOrderNoPay). Carries no datas, only the base fields.
 */
public class PostPassengerFerryOrderPayingModel extends PostBaseModel {
    public final String reqType = "PassengerFerryOrderPaying";
}
