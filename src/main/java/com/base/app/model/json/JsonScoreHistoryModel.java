package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the points history (MyWalletFinder.getScoreHistory); its callers read only the base fields.
 */
public class JsonScoreHistoryModel extends JsonBaseModel {

}
