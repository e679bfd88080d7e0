package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the charter orders (CharterBusFinder.getOrder). Carries no datas, only the base fields.
 */
public class PostCharterOrderModel extends PostBaseModel {
    public final String reqType = "PassengerCBOrderGet";
}
