package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the points-mall link (MyWalletFinder.getLinkUrlOfMall); its callers read only the base fields.
 */
public class JsonMallUrlModel extends JsonBaseModel {

}
