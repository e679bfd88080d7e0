package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the buses of a route (MyTicketFinder.getBusListOfRoute); its callers read only the base fields.
 */
public class JsonBusListModel extends JsonBaseModel {

}
