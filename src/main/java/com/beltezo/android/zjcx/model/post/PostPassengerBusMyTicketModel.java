/*
 * Request model PassengerBusMyTicket wrapping a PostPassengerBusMyTicketData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusMyTicketModel extends PostBaseModel{

    public final String reqType = "PassengerBusMyTicket";
    public PostPassengerBusMyTicketData datas = new PostPassengerBusMyTicketData();

}
