/*
 * Holds the list of CharterBus entries; JsonBaseResult makes it Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.CharterBus;

import java.util.List;

public class JsonCharterBusListResult extends JsonBaseResult {


    public List<CharterBus> busList;
}
