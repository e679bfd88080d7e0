package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the return line (BuyTicketFinder.findReturnLine); its callers read only the base fields.
 */
public class JsonReturnLineModel extends JsonBaseModel {

}
