package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Exchanges a code for a voucher (BuyTicketFinder.exchangeVoucher). Carries no datas, only the base fields.
 */
public class PostExchangeVoucherModel extends PostBaseModel {
    public final String reqType = "PassengerExchangeVoucher";
}
