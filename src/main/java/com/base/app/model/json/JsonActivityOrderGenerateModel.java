package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the activity-route order (ActivityFinder.activityOrderGenerate); its callers read only the base fields.
 */
public class JsonActivityOrderGenerateModel extends JsonBaseModel {

}
