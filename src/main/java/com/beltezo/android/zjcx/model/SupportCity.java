/*
 * Holds one supported city's names, coordinates, AMap region data and service flags. These are
 * exposed both as public fields and through matching getters and setters, which read and write the
 * same fields without checks. A write through a field and one through a setter are therefore
 * interchangeable. Nothing keeps the flags within 0 and 1.
 */
package com.beltezo.android.zjcx.model;

/**
 * 支持城市列表model
 */
public class SupportCity {
    public String cityName; //城市名称
    public String enCityName; //城市英文简称
    public String cityCode; //城市编码
    /**
     * Latitude and longitude are plain doubles with no range check, and a city where they are
     * never set reads 0.0 for both.
     */
    public double latitude; //纬度
    public double longitude; //经度
    /**
     * getIsHotCity returns this int unchanged, so callers compare it with 1 rather than testing a
     * boolean.
     */
    public int isHotCity; //是否热门城市   1  是 0 不是
    public String shortName; //城市名称缩写
    public String amapProvince; //高德城市所属省份
    /**
     * amapProvinceCode, amapCityCode and amapTel are ints, while cityCode is a String. The two
     * kinds of code are never compared or converted in this class.
     */
    public int amapProvinceCode; //高德城市省份编码
    public String amapCityName; //高德搜索城市名称
    public int amapCityCode; //高德城市编码
    public int amapTel; //所属区域电话区号
    public String amapDistrictName; //所属区域设置
    /**
     * An unset support flag keeps the int default of 0, so a city built without that flag reads as
     * not supporting the service.
     */
    public int supportCustomBus; // 是否支持定制公交	int(1) 是 0 否 1 是
    public int supportDynamic; //是否支持公交动态	int(1) 是 0 否 1 是
    public int supportActivity; //是否支持公交活动	int(1) 是 0 否 1 是
    public int supportBus; //是否支持单点公交	int(1) 是 0 否 1 是
    public int supportCharter; //是否支持包车	int(1) 是 0 否 1 是
    public int supportFerry; //是否支持轮渡	int(1) 是 0 否 1 是


    /**
     * Each getter and setter pair below touches only its own field and does not validate or
     * normalise the value.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public void setEnCityName(String enCityName) {
        this.enCityName = enCityName;
    }

    /**
     * Returns the String cityCode, which is separate from the int returned by getAmapCityCode.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAmapProvince() {
        return amapProvince;
    }

    public void setAmapProvince(String amapProvince) {
        this.amapProvince = amapProvince;
    }

    public int getAmapProvinceCode() {
        return amapProvinceCode;
    }

    public void setAmapProvinceCode(int amapProvinceCode) {
        this.amapProvinceCode = amapProvinceCode;
    }

    public String getAmapCityName() {
        return amapCityName;
    }

    public void setAmapCityName(String amapCityName) {
        this.amapCityName = amapCityName;
    }

    public int getAmapCityCode() {
        return amapCityCode;
    }

    public void setAmapCityCode(int amapCityCode) {
        this.amapCityCode = amapCityCode;
    }

    public int getAmapTel() {
        return amapTel;
    }

    public void setAmapTel(int amapTel) {
        this.amapTel = amapTel;
    }

    public String getAmapDistrictName() {
        return amapDistrictName;
    }

    public void setAmapDistrictName(String amapDistrictName) {
        this.amapDistrictName = amapDistrictName;
    }

    /**
     * The support getters return the stored int as is, so a feature test reads like
     * getSupportBus() == 1.
     */
    public int getSupportCustomBus() {
        return supportCustomBus;
    }

    public void setSupportCustomBus(int supportCustomBus) {
        this.supportCustomBus = supportCustomBus;
    }

    public int getSupportDynamic() {
        return supportDynamic;
    }

    public void setSupportDynamic(int supportDynamic) {
        this.supportDynamic = supportDynamic;
    }

    public int getSupportActivity() {
        return supportActivity;
    }

    public void setSupportActivity(int supportActivity) {
        this.supportActivity = supportActivity;
    }

    public int getSupportBus() {
        return supportBus;
    }

    public void setSupportBus(int supportBus) {
        this.supportBus = supportBus;
    }

    public int getSupportCharter() {
        return supportCharter;
    }

    public void setSupportCharter(int supportCharter) {
        this.supportCharter = supportCharter;
    }

    public int getSupportFerry() {
        return supportFerry;
    }

    public void setSupportFerry(int supportFerry) {
        this.supportFerry = supportFerry;
    }
}
