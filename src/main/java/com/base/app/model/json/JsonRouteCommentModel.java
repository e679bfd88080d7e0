package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the route comments (AllLineFinder.findRouteCommentList); its callers read only the base fields.
 */
public class JsonRouteCommentModel extends JsonBaseModel {

}
