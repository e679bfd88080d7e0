/*
 * Holds wallet figures as floats (wallet amount, limit, transferring amount and integral), plus
 * the passenger id and a WalletDetails list.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.WalletDetails;

import java.util.List;

public class JsonPassengerMyWalletResult {


    public float walletAmount;
    public float limitAmount;
    public float transferingAmount;
    public String passengerId;
    public float integral;

    public List<WalletDetails> walletDetails;
}
