/*
 * Holds the order number of a wallet recharge.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletRechargeResult {


    public String orderNumber;
}
