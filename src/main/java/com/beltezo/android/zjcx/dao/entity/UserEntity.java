/*
 * Maps a user's name and password columns to tb_user, with id and userId inherited from
 * BaseEntity.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_user")
public class UserEntity extends BaseEntity {
    @DatabaseField
    public String name;
    @DatabaseField
    public String password;
}
