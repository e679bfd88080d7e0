/*
 * ORMLite maps this entity to the tb_carpool_behalf_passenger_info table, with one column each for
 * the passenger's name and mobile number.
 */
package com.beltezo.android.zjcx.netcar.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltezo.android.zjcx.dao.entity.BaseEntity;

@DatabaseTable(tableName = "tb_carpool_behalf_passenger_info")
public class CarpoolPassengerInfoEntity extends BaseEntity {
    @DatabaseField
    public String passengerName;
    @DatabaseField
    public String passengerMobile;
}
