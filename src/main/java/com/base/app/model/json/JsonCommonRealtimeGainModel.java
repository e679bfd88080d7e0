package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the realtime positions of a line detail (BusPositionFinder.findLineDetailBusPosition); its callers read only the base fields.
 */
public class JsonCommonRealtimeGainModel extends JsonBaseModel {

}
