/*
 * Payload holding a passengerId, a list of status strings, a type and paging values.
 */
package com.beltezo.android.zjcx.model.post;

import java.util.List;

public class PostPassengerBusMyTicketData{
    public String passengerId;
    public List<String> status;
    public int type;
    public int page;
    public int row;
}
