/*
 * Collects route ids, stop ids and stop sequence numbers for one city. The constructor fixes the
 * city and creates three empty lists. Callers fill those lists through the getters, which return
 * the live fields.
 */
package com.beltezo.android.zjcx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时车辆和站点信息
 */
public class Gnsld {
    private List<Long> routeIds; //线路ID集
    private List<Long> stopIds; //站点ID集
    private List<Integer> stopSeqs; //站点序号集
    private String cityCode;

    public Gnsld(String cityCode){
        this.cityCode = cityCode;
        this.routeIds = new ArrayList<>();
        this.stopIds = new ArrayList<>();
        this.stopSeqs = new ArrayList<>();
    }

    /**
     * Returns the field itself, so additions made by the caller change this object.
     */
    public List<Long> getRouteIds() {
        return routeIds;
    }

    public List<Long> getStopIds() {
        return stopIds;
    }

    public List<Integer> getStopSeqs() {
        return stopSeqs;
    }

    public String getCityCode() {
        return cityCode;
    }
}
