/*
 * Models one row of the stations table, which StationsDao reads and writes, and converts to and
 * from SearchStationsHistory. As an IndexableEntity it indexes by stopName and receives the
 * computed pinyin into pinyin. Like hotStation, pinyin has no DatabaseField and so is never
 * stored.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 站点数据模型。
 */
@DatabaseTable(tableName = "stations")
public class Stations implements IndexableEntity {

    /**
     * Generated on insert. StationsDao.update keeps it on the matched entity so that
     * createOrUpdate becomes an update of that row.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String province;
    @DatabaseField
    private String area;
    @DatabaseField
    private String stopName;
    /**
     * StationsDao uses this column as the key for finding a station and for merging incoming data.
     */
    @DatabaseField
    private String stopNo;
    @DatabaseField
    private String spell;
    @DatabaseField
    private String aliasName;
    @DatabaseField
    private String aliasSpell;

    // 热门站点
    public List<Stations> hotStation;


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

    /**
     * Held in memory only. Unlike in SearchStationsHistory, pinyin set by indexing does not
     * overwrite the stored spell.
     */
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return stopName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.stopName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Sets only stopName and stopNo; on a fresh instance the other fields stay null.
     */
    public Stations convert(HotStation station) {
        setStopName(station.getStopName());
        setStopNo(station.getStopNo());
        return this;
    }

    /**
     * Reverses SearchStationsHistory.convert(Stations): it copies all seven stored fields, leaves
     * id, pinyin and hotStation as they were, and returns this.
     */
    public Stations convert(SearchStationsHistory station) {
        stopName = station.getStopName();
        stopNo = station.getStopNo();
        province = station.getProvince();
        aliasName = station.getAliasName();
        aliasSpell = station.getAliasSpell();
        area = station.getArea();
        spell = station.getSpell();
        return this;
    }

    public List<Stations> getHotStation() {
        return hotStation;
    }

    public void setHotStation(List<Stations> hotStation) {
        this.hotStation = hotStation;
    }
}
