package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the link of the points mall (MyWalletFinder.getLinkUrlOfMall). Carries no datas, only the base fields.
 */
public class PostMallUrlModel extends PostBaseModel {
    public final String reqType = "PassengerMallUrl";
}
