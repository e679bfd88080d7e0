package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the bus positions (BusPositionFinder.findBusPosition); its callers read only the base fields.
 */
public class JsonBusPositionModel extends JsonBaseModel {

}
