package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the partner routes (RouteFinder.getPartnerRoute); its callers read only the base fields.
 */
public class JsonPartnerRouteModel extends JsonBaseModel {

}
