package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the detail of a recruiting line (AllLineFinder.findRecruitLineDetail). Carries no datas, only the base fields.
 */
public class PostRecruitDetailModel extends PostBaseModel {
    public final String reqType = "PassengerRecruitDetail";
}
