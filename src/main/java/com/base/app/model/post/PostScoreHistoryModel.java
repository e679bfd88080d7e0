package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the points history (MyWalletFinder.getScoreHistory). Carries no datas, only the base fields.
 */
public class PostScoreHistoryModel extends PostBaseModel {
    public final String reqType = "PassengerScoreHistory";
}
