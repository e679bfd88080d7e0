package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Adds a comment on a route (AllLineFinder.commitRouteComment). Carries no datas, only the base fields.
 */
public class PostRouteCommentAddModel extends PostBaseModel {
    public final String reqType = "PassengerRouteCommentAdd";
}
