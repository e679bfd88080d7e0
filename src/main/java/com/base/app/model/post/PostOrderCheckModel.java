package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Checks an order before it is placed (BuyTicketFinder.checkOrder). Carries no datas, only the base fields.
 */
public class PostOrderCheckModel extends PostBaseModel {
    public final String reqType = "PassengerOrderCheck";
}
