package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Registers that the passenger wants to ride a route (BuyTicketFinder.routeWantRide). Carries no datas, only the base fields.
 */
public class PostPassengerRouteWantRideModel extends PostBaseModel {
    public final String reqType = "PassengerRouteWantRide";
}
