package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Searches the routes by number, page by page (AllLineFinder.searchRouteByNumber / searchRouteByNumberNext). Carries no datas, only the base fields.
 */
public class PostSearchRouteNumberModel extends PostBaseModel {
    public final String reqType = "PassengerSearchRouteNumber";
}
