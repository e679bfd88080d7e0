/*
 * Pairs the common reply header with a wallet detail result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletDeatilModel extends JsonBaseModel {

    public JsonPassengerMyWalletDeatilResult results;
}
