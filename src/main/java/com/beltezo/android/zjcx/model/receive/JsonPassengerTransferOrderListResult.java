/*
 * Holds the list of Transfers entries; JsonBaseResult makes it Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.Transfers;

import java.util.List;

public class JsonPassengerTransferOrderListResult extends JsonBaseResult {


    public List<Transfers> transfers;
}
