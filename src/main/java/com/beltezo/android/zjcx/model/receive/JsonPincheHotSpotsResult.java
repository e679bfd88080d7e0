/*
 * Holds a list of AddressEntity spots and carries no reply header of its own.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.AddressEntity;

import java.util.List;

public class JsonPincheHotSpotsResult {

    public List<AddressEntity> spots;

}
