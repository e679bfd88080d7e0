/*
 * Records one navigation search in tb_navigation_search_history as start and end coordinates and
 * place names. Each row is keyed by BaseEntity's generated id and tagged with its userId.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 导航搜索记录
 */
@DatabaseTable(tableName = "tb_navigation_search_history")
public class NavigationSearchHistoryEntity extends BaseEntity {
    @DatabaseField
    public double startLat;
    @DatabaseField
    public double startLng;
    @DatabaseField
    public double endLat;
    @DatabaseField
    public double endLng;
    @DatabaseField
    public String startPlace;
    @DatabaseField
    public String endPlace;
}
