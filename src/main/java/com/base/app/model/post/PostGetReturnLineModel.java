package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the return line of a line (BuyTicketFinder.findReturnLine). Carries no datas, only the base fields.
 */
public class PostGetReturnLineModel extends PostBaseModel {
    public final String reqType = "PassengerGetReturnLine";
}
