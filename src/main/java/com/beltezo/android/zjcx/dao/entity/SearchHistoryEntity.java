/*
 * Records a searched place in tb_search_history with its addrId, name, address and coordinates,
 * tagged with BaseEntity's userId.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_search_history")
public class SearchHistoryEntity extends BaseEntity {
    @DatabaseField
    public String addrId;
    @DatabaseField
    public String name;
    @DatabaseField
    public String address;
    @DatabaseField
    public double lat;
    @DatabaseField
    public double lng;
}
