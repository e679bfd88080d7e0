package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the partner routes (RouteFinder.getPartnerRoute). Carries no datas, only the base fields.
 */
public class PostPartnerRouteModel extends PostBaseModel {
    public final String reqType = "PassengerPartnerRoute";
}
