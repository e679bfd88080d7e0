/*
 * Declares requests for bus positions and times. Each returns void and answers through its
 * FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostBusPositionModel;
import com.base.app.model.post.PostCommonRealtimeGainModel;
import com.beltezo.android.http.finder.FinderCallBack;

/**
 * 车辆位置 接口类
 */
public interface BusPositionFinder {
    void findBusPosition(PostBusPositionModel model, FinderCallBack callBack);

    /**
     * The model is an untyped Object, so any argument compiles.
     */
    void findBusTime(Object model, FinderCallBack callBack);

    void findLineDetailBusPosition(PostCommonRealtimeGainModel model, FinderCallBack callBack);
}
