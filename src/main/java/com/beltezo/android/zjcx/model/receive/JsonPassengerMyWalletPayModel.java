/*
 * Pairs the reply header with a wallet pay result that starts as a new empty instance rather than
 * null.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletPayModel extends JsonBaseModel {

    public JsonPassengerMyWalletPayResult results = new JsonPassengerMyWalletPayResult();
}
