package com.beltezo.android.zjcx.model.receive;

/**
 * Ticket status reply; the meaning of each status code is noted beside the field.
 */
public class JsonTicketStatusResult extends JsonBaseResult {
    public String orderNumber;
    public int status; //0未领取1 已领取 2已失效 3 逾期未领取
}
