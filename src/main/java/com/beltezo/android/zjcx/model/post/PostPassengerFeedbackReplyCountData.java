/*
 * Payload holding passengerId and a lastReplyDate kept as a String.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerFeedbackReplyCountData extends PostBaseData {
    public String passengerId;
    public String lastReplyDate;

}
