/*
 * Declares three requests, each with its own model type and a void return, so whatever they fetch
 * reaches the caller only through the FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostActivitysModel;
import com.base.app.model.post.PostOpenCityModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostBannerModel;

/**
 * 广告、活动、开通城市 接口类
 */
public interface BannerFinder {
    void getBanner(PostBannerModel model, FinderCallBack callBack);

    void getActivitys(PostActivitysModel model, FinderCallBack callBack);

    void getOpenCity(PostOpenCityModel model, FinderCallBack callBack);
}
