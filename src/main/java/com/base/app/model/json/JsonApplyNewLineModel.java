package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the new-line application (AllLineFinder.findApplyNewLine); its callers read only the base fields.
 */
public class JsonApplyNewLineModel extends JsonBaseModel {

}
