package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Changes a common address of the passenger (AddressFinder.updateAddress). Carries no datas, only the base fields.
 */
public class PostAddressUpdateModel extends PostBaseModel {
    public final String reqType = "PassengerAddressUpdate";
}
