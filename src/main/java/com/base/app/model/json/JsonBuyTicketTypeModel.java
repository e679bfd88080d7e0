package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the tickets on sale (BuyTicketFinder.findTicket); its callers read only the base fields.
 */
public class JsonBuyTicketTypeModel extends JsonBaseModel {

}
