/*
 * Records a searched route's name, destination and id in tb_route_search_history.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_route_search_history")
public class RouteSearchHistoryEntity extends BaseEntity {
    @DatabaseField
    public String routeName;//线路名称   routeNo+目的地
    @DatabaseField
    public String routeDestination;//路线目的地
    /**
     * columnDefinition replaces the SQL type text that ORMLite writes for this column when it
     * creates the table.
     */
    @DatabaseField(columnDefinition = "routeId")
    public long routeId;
}
