/*
 * Holds a version string, a list of Stations and a list of HotStation entities from the dao entity
 * package.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.dao.entity.HotStation;
import com.beltezo.android.zjcx.dao.entity.Stations;

import java.util.List;

public class JsonStationResult {

    public String version;

    public List<Stations> stopList;
    public List<HotStation> stopHotList;
}
