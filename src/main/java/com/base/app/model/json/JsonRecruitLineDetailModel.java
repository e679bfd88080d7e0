package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the recruiting-line detail (AllLineFinder.findRecruitLineDetail); its callers read only the base fields.
 */
public class JsonRecruitLineDetailModel extends JsonBaseModel {

}
