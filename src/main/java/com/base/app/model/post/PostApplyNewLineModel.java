package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Applies for a new line (AllLineFinder.findApplyNewLine). Carries no datas, only the base fields.
 */
public class PostApplyNewLineModel extends PostBaseModel {
    public final String reqType = "PassengerApplyNewLine";
}
