/*
 * Holds the remaining amount, order number and passenger id of a wallet pay reply.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerMyWalletPayResult {

    public double remainAmount;
    public String orderNumber;
    public String passengerId;


}
