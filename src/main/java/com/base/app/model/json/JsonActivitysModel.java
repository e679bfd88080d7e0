package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the activities (BannerFinder.getActivitys); its callers read only the base fields.
 */
public class JsonActivitysModel extends JsonBaseModel {

}
