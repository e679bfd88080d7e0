/*
 * Payload holding a passengerId field that is declared here as well as inherited from
 * PostBaseData.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerFeedBackRecordData extends PostBaseData {
    public String passengerId;
}
