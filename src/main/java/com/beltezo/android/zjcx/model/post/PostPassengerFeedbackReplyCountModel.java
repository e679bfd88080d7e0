/*
 * Request model PassengerFeedbackReplyCount wrapping a PostPassengerFeedbackReplyCountData payload
 * in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerFeedbackReplyCountModel extends PostBaseModel {
    public final String reqType = "PassengerFeedbackReplyCount";
    public PostPassengerFeedbackReplyCountData datas = new PostPassengerFeedbackReplyCountData();

}
