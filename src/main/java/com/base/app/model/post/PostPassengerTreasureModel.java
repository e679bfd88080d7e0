package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Adds a route to the favourites (RouteFinder.favorite). Carries no datas, only the base fields.
 */
public class PostPassengerTreasureModel extends PostBaseModel {
    public final String reqType = "PassengerTreasure";
}
