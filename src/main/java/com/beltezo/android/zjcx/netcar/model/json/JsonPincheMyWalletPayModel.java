/*
 * An envelope holding a pre-created JsonPincheMyWalletPayResult under results, so results is
 * non-null until a parse replaces it.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * @use 用钱包支付
 */
public class JsonPincheMyWalletPayModel extends JsonBaseModel {

    public JsonPincheMyWalletPayResult results = new JsonPincheMyWalletPayResult();


}
