/*
 * Holds a station search entry in tb_stations_history with the same seven stored fields as
 * Stations, and converts to and from it. As an IndexableEntity, stopName is the text the list
 * indexes by, and the computed pinyin is written back into spell. hotStation has no DatabaseField,
 * so it lives in memory only.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 站点搜索历史数据模型。
 */
@DatabaseTable(tableName = "tb_stations_history")
public class SearchStationsHistory implements IndexableEntity {

    /**
     * The database generates it on insert; neither convert method touches it.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String province;
    @DatabaseField
    private String area;
    @DatabaseField
    private String stopName;
    @DatabaseField
    private String stopNo;
    @DatabaseField
    private String spell;
    @DatabaseField
    private String aliasName;
    @DatabaseField
    private String aliasSpell;

    public List<SearchStationsHistory> hotStation;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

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

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAliasSpell() {
        return aliasSpell;
    }

    public void setAliasSpell(String aliasSpell) {
        this.aliasSpell = aliasSpell;
    }

    @Override
    public String getFieldIndexBy() {
        return this.stopName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.stopName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // The pinyin lands in spell, which is a stored column, so an entity saved after indexing
        // keeps the computed value.
        this.spell = pinyin;
    }

    /**
     * Overwrites all seven stored fields from the station and returns this, so the call can be
     * chained after a constructor. id and hotStation keep their values.
     */
    public SearchStationsHistory convert(Stations station) {
        stopName = station.getStopName();
        stopNo = station.getStopNo();
        province = station.getProvince();
        aliasName = station.getAliasName();
        aliasSpell = station.getAliasSpell();
        area = station.getArea();
        spell = station.getSpell();
        return this;
    }

    /**
     * Copies only stopName and stopNo; the other fields keep whatever they held before.
     */
    public SearchStationsHistory convert(HotStation station) {
        setStopName(station.getStopName());
        setStopNo(station.getStopNo());
        return this;
    }

    public List<SearchStationsHistory> getHotStation() {
        return hotStation;
    }

    public void setHotStation(List<SearchStationsHistory> hotStation) {
        this.hotStation = hotStation;
    }
}
