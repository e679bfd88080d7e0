package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Cancels a charter order (CharterBusFinder.cancel). Carries no datas, only the base fields.
 */
public class PostCharterOrderCancelModel extends PostBaseModel {
    public final String reqType = "PassengerCBOrderCancel";
}
