package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the tickets on sale (BuyTicketFinder.findTicket). Carries no datas, only the base fields.
 */
public class PostBuyTicketTypeModel extends PostBaseModel {
    public final String reqType = "PassengerBuyTicketType";
}
