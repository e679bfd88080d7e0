/*
 * Declares the charter requests to commit, get and cancel an order, each with its own model type
 * and a void return, so results arrive only through the FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostCharterOrderCancelModel;
import com.base.app.model.post.PostCharterOrderModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;

/**
 * 包车 接口类
 */
public interface CharterBusFinder {
    void commitCharter(PostCharterBusModel model, FinderCallBack callBack);

    void getOrder(PostCharterOrderModel model, FinderCallBack callBack);

    void cancel(PostCharterOrderCancelModel model, FinderCallBack callBack);
}
