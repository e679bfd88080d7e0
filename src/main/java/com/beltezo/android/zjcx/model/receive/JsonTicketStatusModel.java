/*
 * Pairs the common reply header with a ticket status result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonTicketStatusModel extends JsonBaseModel {


    public JsonTicketStatusResult results;
}
