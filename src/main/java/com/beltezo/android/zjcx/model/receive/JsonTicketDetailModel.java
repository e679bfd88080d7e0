/*
 * Pairs the common reply header with a ticket detail result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonTicketDetailModel extends JsonBaseModel {


    public JsonTicketDetailResult results;
}
