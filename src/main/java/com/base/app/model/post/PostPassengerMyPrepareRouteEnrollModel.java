package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the planned routes the passenger enrolled in, page by page (AllLineFinder.findMyPrepareRouteEnroll / findMyPrepareRouteEnrollNext). Carries no datas, only the base fields.
 */
public class PostPassengerMyPrepareRouteEnrollModel extends PostBaseModel {
    public final String reqType = "PassengerMyPrepareRouteEnroll";
}
