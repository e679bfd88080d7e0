/*
 * Pairs the common reply header with a wallet summary result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletModel extends JsonBaseModel {

    public JsonPassengerMyWalletResult results;

}
