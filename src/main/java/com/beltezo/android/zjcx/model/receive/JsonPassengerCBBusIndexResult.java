/*
 * Holds the list of CBBusTypeList entries for the CB bus index.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.CBBusTypeList;

import java.util.List;

public class JsonPassengerCBBusIndexResult {


    public List<CBBusTypeList> cbBusTypeList;
}
