/*
 * Holds the list of CommonPassenger entries; JsonBaseResult makes it Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.List;

public class JsonCommonPassengerResult extends JsonBaseResult {


    public List<CommonPassenger> passengerList;

}
