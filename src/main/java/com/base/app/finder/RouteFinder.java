/*
 * Declares two requests, favorite and getPartnerRoute. Each returns void, so any result reaches
 * the caller only through the FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostPartnerRouteModel;
import com.base.app.model.post.PostPassengerTreasureModel;
import com.beltezo.android.http.finder.FinderCallBack;

/**
 * 线路收藏、合作线路 接口类
 */
public interface RouteFinder {
    void favorite(PostPassengerTreasureModel model, FinderCallBack callBack);

    void getPartnerRoute(PostPartnerRouteModel model, FinderCallBack callBack);
}
