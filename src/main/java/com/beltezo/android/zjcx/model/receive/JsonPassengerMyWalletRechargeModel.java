/*
 * Pairs the common reply header with a wallet recharge result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletRechargeModel extends JsonBaseModel {


    public JsonPassengerMyWalletRechargeResult results;
}
