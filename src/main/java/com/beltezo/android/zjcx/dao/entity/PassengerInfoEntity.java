/*
 * Stores a passenger's name, document number and document type in tb_last_buy_passenger.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已购票最近一笔成功乘客信息
 */
@DatabaseTable(tableName = "tb_last_buy_passenger")
public class PassengerInfoEntity extends BaseEntity {

    @DatabaseField
    public String passengerName;//乘车人
    /**
     * unique makes the database reject a second row with the same passengerId, so a repeat
     * passenger has to go through an update instead.
     */
    @DatabaseField(unique = true)
    public String passengerId;//证件号码
    @DatabaseField
    public int idType;//证件类型
}
