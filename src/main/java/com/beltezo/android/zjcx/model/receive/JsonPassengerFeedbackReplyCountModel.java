/*
 * Pairs the common reply header with a feedback reply count result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerFeedbackReplyCountModel extends JsonBaseModel {

    public JsonPassengerFeedbackReplyCountResult results;

}
