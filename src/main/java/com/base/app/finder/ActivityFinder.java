/*
 * Declares the requests for activity routes, their stops and their orders. Every method returns
 * void and takes a FinderCallBack, so a result can only come back through that callback.
 */
package com.base.app.finder;

import com.base.app.model.post.PostActivityOrderGenerateModel;
import com.base.app.model.post.PostActivityStopGainModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostActivityRouteModel;

/**
 * 活动线路 接口类
 */
public interface ActivityFinder {
    void findAllActivityRoute(PostActivityRouteModel model, FinderCallBack callBack);

    void findAllActivityRouteNext(PostActivityRouteModel model, FinderCallBack callBack);

    void findActivityStop(PostActivityStopGainModel model, FinderCallBack callBack);

    void activityOrderGenerate(PostActivityOrderGenerateModel model, FinderCallBack callBack);
}
