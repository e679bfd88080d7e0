package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the activity-route stops (ActivityFinder.findActivityStop); its callers read only the base fields.
 */
public class JsonActivityStopGainModel extends JsonBaseModel {

}
