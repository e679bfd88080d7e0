package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the invite rules (UserFinder.getInviteRule). Carries no datas, only the base fields.
 */
public class PostInviteRuleModel extends PostBaseModel {
    public final String reqType = "PassengerInviteRule";
}
