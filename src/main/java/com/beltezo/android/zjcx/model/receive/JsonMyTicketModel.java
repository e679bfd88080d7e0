/*
 * Pairs the common reply header with a ticket list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMyTicketModel extends JsonBaseModel {


    public JsonMyTicketResult results;
}
