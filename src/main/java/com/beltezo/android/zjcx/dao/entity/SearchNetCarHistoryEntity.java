/*
 * Has the same columns as SearchHistoryEntity but its own table, tb_search_net_car_history, so the
 * two histories are stored and cleared separately.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 网约车地址搜索历史实体
 */
@DatabaseTable(tableName = "tb_search_net_car_history")
public class SearchNetCarHistoryEntity extends BaseEntity {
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
