package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the dates on which a seat can be given up (MyTicketFinder.untakeSeatDate); its callers read only the base fields.
 */
public class JsonUntakeSeatDateModel extends JsonBaseModel {

}
