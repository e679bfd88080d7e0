package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the realtime bus positions of a line detail (BusPositionFinder.findLineDetailBusPosition). Carries no datas, only the base fields.
 */
public class PostCommonRealtimeGainModel extends PostBaseModel {
    public final String reqType = "CommonRealtimeGain";
}
