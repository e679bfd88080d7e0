package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Adds a common address (home, company) of the passenger (AddressFinder.addAddress). Carries no datas, only the base fields.
 */
public class PostAddressAddModel extends PostBaseModel {
    public final String reqType = "PassengerAddressAdd";
}
