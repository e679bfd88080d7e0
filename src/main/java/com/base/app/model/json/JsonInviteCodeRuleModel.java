package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the invite rules (UserFinder.getInviteRule); its callers read only the base fields.
 */
public class JsonInviteCodeRuleModel extends JsonBaseModel {

}
