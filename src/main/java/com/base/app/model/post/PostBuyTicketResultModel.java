package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Reports the result of a ticket purchase (BuyTicketFinder.notifyBuyTicketResult). Carries no datas, only the base fields.
 */
public class PostBuyTicketResultModel extends PostBaseModel {
    public final String reqType = "PassengerBuyTicketResult";
}
