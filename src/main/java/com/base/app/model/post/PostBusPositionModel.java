package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the bus positions on a line (BusPositionFinder.findBusPosition). Carries no datas, only the base fields.
 */
public class PostBusPositionModel extends PostBaseModel {
    public final String reqType = "PassengerBusPosition";
}
