package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the current activities, beside the banners (BannerFinder.getActivitys). Carries no datas, only the base fields.
 */
public class PostActivitysModel extends PostBaseModel {
    public final String reqType = "CommonGetActivitys";
}
