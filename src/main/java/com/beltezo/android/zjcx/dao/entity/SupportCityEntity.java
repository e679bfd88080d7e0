/*
 * Stores a supported city in the supportCity table with its names, coordinates, map region data,
 * per-service switches and hot-city flag. copy fills it from the SupportCity model. The
 * IndexableEntity methods index it by cityName and write the pinyin back into enCityName.
 * choosePlace and hasChangePlace have no DatabaseField, so they live in memory only.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltezo.android.zjcx.model.SupportCity;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 支持城市数据模型。
 */
@DatabaseTable(tableName = "supportCity")
public class SupportCityEntity implements IndexableEntity {

    /**
     * copy never sets id, so copying into a row that was already loaded keeps its identity for an
     * update.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String cityCode;//城市编号
    @DatabaseField
    public String cityName;//城市名
    @DatabaseField
    public String enCityName;//城市名拼音
    @DatabaseField
    public String shortName;//简称
    @DatabaseField
    public double latitude;//纬度
    @DatabaseField
    public double longitude;//经度
    @DatabaseField
    public String amapProvince;//高德地图对应省
    @DatabaseField
    public String amapCityName;//高德地图对应城市
    @DatabaseField
    public int amapCityCode;//高德地图对应城市Code
    @DatabaseField
    public int amapProvinceCode;//高德地图对应省Code
    @DatabaseField
    public int amapTel;//高德地图区域电话
    @DatabaseField
    public String amapDistrictName;//高德地图区域名称
    /**
     * 服务开关：1支持，0不支持
     */
    //班车
    @DatabaseField
    public int supportBus;
    //包车
    @DatabaseField
    public int supportCharter;
    //轮渡
    @DatabaseField
    public int supportFerry;
    //活动
    @DatabaseField
    public int supportActivity;
    //定制
    @DatabaseField
    public int supportCustomBus;
    //动态
    @DatabaseField
    public int supportDynamic;

    @DatabaseField
    public boolean isHotCity;//是否热门城市

    public void copy(SupportCity city) {
        // The model's int flag becomes a boolean: 1 gives true, and any other value, such as 0 or
        // 2, gives false.
        this.isHotCity = city.isHotCity == 1;
        this.cityCode = city.cityCode;
        this.cityName = city.cityName;
        this.enCityName = city.enCityName;
        this.shortName = city.shortName;
        this.latitude = city.latitude;
        this.longitude = city.longitude;
        this.amapProvince = city.amapProvince;
        this.amapCityName = city.amapCityName;
        this.amapCityCode = city.amapCityCode;
        this.amapProvinceCode = city.amapProvinceCode;
        this.amapTel = city.amapTel;
        this.amapDistrictName = city.amapDistrictName;
        this.supportDynamic = city.supportDynamic;
        this.supportCustomBus = city.supportCustomBus;
        this.supportActivity = city.supportActivity;
        this.supportBus = city.supportBus;
        this.supportCharter = city.supportCharter;
        this.supportFerry = city.supportFerry;
    }

    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.cityName = indexField;

    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // This overwrites the stored pinyin column in memory only; the new value reaches the
        // database only if the entity is saved afterwards.
        this.enCityName = pinyin;
    }


    public String choosePlace;//选择城市，高德城市或者服务城市

    public boolean hasChangePlace;//是否有切换过城市
}
