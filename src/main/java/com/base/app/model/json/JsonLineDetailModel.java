package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the line detail (AllLineFinder.findLineDetail); its callers read only the base fields.
 */
public class JsonLineDetailModel extends JsonBaseModel {

}
