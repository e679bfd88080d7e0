package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the routes the passenger applied for (AllLineFinder.findMyPrepareRouteRequest, findMyPrepareRouteRequestNext); its callers read only the base fields.
 */
public class JsonPassengerMyPrepareRouteRequestModel extends JsonBaseModel {

}
