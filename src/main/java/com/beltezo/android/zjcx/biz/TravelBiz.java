/*
 * Declares two travel requests, both cancellable through the cancel() inherited from BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerTourismModel;
import com.beltezo.android.zjcx.model.post.PostTravelLineModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;

public interface TravelBiz extends BaseBiz {
    /**
     * The raw listener leaves the travel line result untyped, unlike getTravelInfo's
     * JsonPassengerTourismModel listener.
     */
    public void getTravel(PostTravelLineModel postTravelLineModel, OnPostListener postListener);
    public void getTravelInfo(PostPassengerTourismModel postPassengerTourismModel,OnPostListener<JsonPassengerTourismModel> postListener);
}
