package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the routes the passenger applied for, page by page (AllLineFinder.findMyPrepareRouteRequest / findMyPrepareRouteRequestNext). Carries no datas, only the base fields.
 */
public class PostPassengerMyPrepareRouteRequestModel extends PostBaseModel {
    public final String reqType = "PassengerMyPrepareRouteRequest";
}
