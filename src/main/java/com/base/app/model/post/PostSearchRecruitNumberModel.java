package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Searches the recruiting lines by number (AllLineFinder.searchRecruitRouteByNumber). Carries no datas, only the base fields.
 */
public class PostSearchRecruitNumberModel extends PostBaseModel {
    public final String reqType = "PassengerSearchRecruitNumber";
}
