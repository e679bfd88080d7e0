package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the ticket types (BuyTicketFinder.findTicketType); its callers read only the base fields.
 */
public class JsonTicketTypeModel extends JsonBaseModel {

}
