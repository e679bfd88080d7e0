package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the hot routes (AllLineFinder.findRouteHotList). Carries no datas, only the base fields.
 */
public class PostRouteHotModel extends PostBaseModel {
    public final String reqType = "PassengerRouteHot";
}
