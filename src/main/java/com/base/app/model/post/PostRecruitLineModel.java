package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the recruiting lines, page by page (AllLineFinder.findAllRecruitLineList / findAllRecruitLineNextList). Carries no datas, only the base fields.
 */
public class PostRecruitLineModel extends PostBaseModel {
    public final String reqType = "PassengerRecruitLine";
}
