package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the invite code (UserFinder.getInviteCode); its callers read only the base fields.
 */
public class JsonInviteCodeModel extends JsonBaseModel {

}
