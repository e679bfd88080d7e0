/*
 * Payload holding the amount as a float, not as a String or a double.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletRechargeData {
    public float amount;
}
