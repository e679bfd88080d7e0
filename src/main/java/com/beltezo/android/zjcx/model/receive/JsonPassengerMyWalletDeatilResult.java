/*
 * Carries a list of WalletDetails entries with the passenger id and the page, row and count
 * values.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.WalletDetails;

import java.util.List;

public class JsonPassengerMyWalletDeatilResult extends JsonBaseResult {


    public String passengerId;
    public int page;
    public int row;
    public int count;

    public List<WalletDetails> walletDetails;

}
