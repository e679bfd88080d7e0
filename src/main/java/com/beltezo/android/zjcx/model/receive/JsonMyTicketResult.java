/*
 * Holds a list of TicketList items with its count, row, page and type values.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.TicketList;

import java.util.List;

public class JsonMyTicketResult {

    public int count;
    public int row;
    public List<TicketList> ticketList;
    public int type;
    public int page;
}
