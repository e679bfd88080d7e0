package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Deletes a common address of the passenger (AddressFinder.deleteAddress). Carries no datas, only the base fields.
 */
public class PostAddressDeleteModel extends PostBaseModel {
    public final String reqType = "PassengerAddressDelete";
}
