package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Places an activity-route order (ActivityFinder.activityOrderGenerate). Carries no datas, only the base fields.
 */
public class PostActivityOrderGenerateModel extends PostBaseModel {
    public final String reqType = "PassengerActivityOrderGenerate";
}
