package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the dates on which a seat can be given up (MyTicketFinder.untakeSeatDate). Carries no datas, only the base fields.
 */
public class PostUnTakeSeatDateModel extends PostBaseModel {
    public final String reqType = "PassengerUnTakeSeatDate";
}
