/*
 * Records a searched stop's id and name in tb_stop_search_history, which StopSearchHistoryDao
 * reads and clears.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 站点搜索历史记录
 */
@DatabaseTable(tableName = "tb_stop_search_history")
public class StopSearchHistoryEntity extends BaseEntity {
    @DatabaseField
    public String stopId;
    @DatabaseField
    public String stopName;
}
