/*
 * Request model PassengerFeedbackRecord wrapping a PostPassengerFeedBackRecordData payload in
 * datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerFeedBackRecordModel extends PostBaseModel {
    public final String reqType = "PassengerFeedbackRecord";
    public PostPassengerFeedBackRecordData datas = new PostPassengerFeedBackRecordData();
}
