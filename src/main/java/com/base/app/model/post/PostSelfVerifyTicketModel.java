package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Checks in a ticket by the passenger (MyTicketFinder.selfCheckTicket). Carries no datas, only the base fields.
 */
public class PostSelfVerifyTicketModel extends PostBaseModel {
    public final String reqType = "PassengerSelfVerifyTicket";
}
