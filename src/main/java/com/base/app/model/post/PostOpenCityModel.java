package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the cities in service (BannerFinder.getOpenCity). Carries no datas, only the base fields.
 */
public class PostOpenCityModel extends PostBaseModel {
    public final String reqType = "CommonGetOpenCity";
}
