package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * Shared columns: id is generated on create, and userId has an empty-string column default.
 */
public class BaseEntity {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(defaultValue = "")
    public String userId;
}
