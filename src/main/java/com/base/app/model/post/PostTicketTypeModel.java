package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the ticket types (BuyTicketFinder.findTicketType). Carries no datas, only the base fields.
 */
public class PostTicketTypeModel extends PostBaseModel {
    public final String reqType = "PassengerTicketType";
}
