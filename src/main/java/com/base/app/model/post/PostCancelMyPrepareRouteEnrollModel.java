package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Withdraws an enrollment in a planned route (AllLineFinder.findCancelMyPrepareRouteEnroll). Carries no datas, only the base fields.
 */
public class PostCancelMyPrepareRouteEnrollModel extends PostBaseModel {
    public final String reqType = "PassengerCancelMyPrepareRouteEnroll";
}
