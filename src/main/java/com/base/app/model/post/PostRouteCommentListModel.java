package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the comments on a route (AllLineFinder.findRouteCommentList). Carries no datas, only the base fields.
 */
public class PostRouteCommentListModel extends PostBaseModel {
    public final String reqType = "PassengerRouteCommentList";
}
