/*
 * Holds a single integer count of new feedback replies.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerFeedbackReplyCountResult extends JsonBaseResult {


    public int newReplyCount;
}
