package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Enrolls in a line that is recruiting riders (AllLineFinder.findApplyRecruit). Carries no datas, only the base fields.
 */
public class PostApplyRecruitModel extends PostBaseModel {
    public final String reqType = "PassengerApplyRecruit";
}
