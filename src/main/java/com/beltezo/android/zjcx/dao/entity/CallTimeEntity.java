/*
 * Stores call times per user in tb_call_time. It has no id column of its own and is Serializable
 * for plain Java serialization.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 叫车时间
 */
@DatabaseTable(tableName = "tb_call_time")
public class CallTimeEntity implements Serializable {
    @DatabaseField
    public String callTime;
    @DatabaseField
    public String userId;
}
