/*
 * Maps a favorited bus route, with its name, numeric routeId and destination, to
 * tb_bus_route_favorite, plus BaseEntity's id and userId.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_bus_route_favorite")
public class RouteFavoriteEntity extends BaseEntity {

    @DatabaseField
    public String routeName;//GPC+路线目的地
    @DatabaseField
    public int routeId;//路线id
    @DatabaseField
    public String desination;//路线目的地
}
