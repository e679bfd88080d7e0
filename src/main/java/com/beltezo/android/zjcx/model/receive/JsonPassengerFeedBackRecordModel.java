/*
 * Pairs the common reply header with a feedback record result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerFeedBackRecordModel extends JsonBaseModel {


    public JsonPassengerFeedBackRecordResult results;
}
