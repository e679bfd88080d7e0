package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the recruiting lines and enrollments (AllLineFinder.findAllRecruitLineList, findMyPrepareRouteEnroll, searchRecruitRouteByNumber and their next pages); its callers read only the base fields.
 */
public class JsonRecruitLineListModel extends JsonBaseModel {

}
