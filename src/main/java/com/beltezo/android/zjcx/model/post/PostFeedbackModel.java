/*
 * Request model PassengerFeedbackSave wrapping a PostFeedbackData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostFeedbackModel extends PostBaseModel {
    public final String reqType = "PassengerFeedbackSave";
    public PostFeedbackData datas = new PostFeedbackData();
}
