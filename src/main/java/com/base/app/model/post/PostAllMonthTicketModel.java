package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for all monthly tickets (MyTicketFinder.findAllMonthTicket). Carries no datas, only the base fields.
 */
public class PostAllMonthTicketModel extends PostBaseModel {
    public final String reqType = "PassengerAllMonthTicket";
}
