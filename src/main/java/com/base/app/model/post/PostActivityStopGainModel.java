package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the stops of an activity route (ActivityFinder.findActivityStop). Carries no datas, only the base fields.
 */
public class PostActivityStopGainModel extends PostBaseModel {
    public final String reqType = "PassengerActivityStopGain";
}
