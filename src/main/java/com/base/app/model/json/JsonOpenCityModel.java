package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the cities in service (BannerFinder.getOpenCity); its callers read only the base fields.
 */
public class JsonOpenCityModel extends JsonBaseModel {

}
