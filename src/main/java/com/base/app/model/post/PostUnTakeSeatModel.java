package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Gives up the seat of a ride (MyTicketFinder.untakeSeat). Carries no datas, only the base fields.
 */
public class PostUnTakeSeatModel extends PostBaseModel {
    public final String reqType = "PassengerUnTakeSeat";
}
