package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Withdraws a new-line application (AllLineFinder.calcelNewLineRequest). Carries no datas, only the base fields.
 */
public class PostCancelNewLineModel extends PostBaseModel {
    public final String reqType = "PassengerCancelNewLine";
}
