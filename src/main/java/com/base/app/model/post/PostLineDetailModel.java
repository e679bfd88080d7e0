package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the detail of a line (AllLineFinder.findLineDetail). Carries no datas, only the base fields.
 */
public class PostLineDetailModel extends PostBaseModel {
    public final String reqType = "PassengerLineDetail";
}
