package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the vouchers (BuyTicketFinder.findVoucher); its callers read only the base fields.
 */
public class JsonPassengerVoucherGainModel extends JsonBaseModel {

}
