package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 热门站点。Filled from the stopHotList of the station download and read back by
 * ChooseStationPresenter, which turns each row into a Stations through Stations.convert.
 */
@DatabaseTable(tableName = "tb_hot_station")
public class HotStation {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String stopName;
    @DatabaseField
    private String stopNo;

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getStopNo() {
        return stopNo;
    }

    public void setStopNo(String stopNo) {
        this.stopNo = stopNo;
    }
}
