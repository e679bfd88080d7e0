/*
 * Saves a favorited route in tb_navigation_favorite_zy with its start and end keys, coordinates
 * and a result string, plus BaseEntity's id and userId.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 自有导航收藏
 */
@DatabaseTable(tableName = "tb_navigation_favorite_zy")
public class FavoriteRouteLine extends BaseEntity {
    @DatabaseField
    public String routeId;
    @DatabaseField
    public String routeName;
    @DatabaseField
    public String startKey;
    @DatabaseField
    public String endKey;
    /**
     * The coordinates are boxed Double, so an unset coordinate is stored as null rather than 0.
     */
    @DatabaseField
    public Double startLat;
    @DatabaseField
    public Double startLng;
    @DatabaseField
    public Double endLat;
    @DatabaseField
    public Double endLng;
    @DatabaseField
    public String result;
}
