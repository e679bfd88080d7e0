/*
 * Saves a favorited navigation in tb_navigation_favorite with its route, a json string, start and
 * end coordinates, places and stations, plus BaseEntity's id and userId.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 导航收藏
 */
@DatabaseTable(tableName = "tb_navigation_favorite")
public class NavigationFavoriteEntity extends BaseEntity {

    @DatabaseField
    public String route;
    @DatabaseField
    public String json;
    /**
     * The coordinates are primitive double, so an unset coordinate is stored as 0.0.
     */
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
    @DatabaseField
    public String startStation;
    @DatabaseField
    public String endStation;
}
