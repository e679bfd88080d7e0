/*
 * Reports a wallet payment outcome: a success flag, a msg, the orderNumber, the passengerId and
 * remainAmount as a double.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

public class JsonPincheMyWalletPayResult extends JsonBaseResult {

    public boolean success;
    public String orderNumber;
    public double remainAmount;
    public String passengerId;
    public String msg;
}
