package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the invite code of the passenger (UserFinder.getInviteCode). Carries no datas, only the base fields.
 */
public class PostInviteCodeModel extends PostBaseModel {
    public final String reqType = "PassengerInviteCode";
}
