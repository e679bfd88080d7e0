package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the buses running on a route (MyTicketFinder.getBusListOfRoute). Carries no datas, only the base fields.
 */
public class PostBusListModel extends PostBaseModel {
    public final String reqType = "PassengerBusList";
}
