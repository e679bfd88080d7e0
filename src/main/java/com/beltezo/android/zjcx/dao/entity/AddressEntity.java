/*
 * Maps a saved address to tb_address, with the generated id and userId columns inherited from
 * BaseEntity, and can be built from the model class of the same name.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_address")
public class AddressEntity extends BaseEntity {
    @DatabaseField
    public String addrId;
    @DatabaseField
    public String detail;
    @DatabaseField
    public String lat;
    @DatabaseField
    public String lng;
    @DatabaseField
    public String name;
    @DatabaseField
    public int type;
    @DatabaseField
    public String createDate;
    /**
     * Not annotated, so it is held in memory only and never stored.
     */
    public String address;

    public AddressEntity() {
    }

    /**
     * Copies every field from the model AddressEntity, including id and the unstored address.
     */
    public AddressEntity(com.beltezo.android.zjcx.model.AddressEntity addr) {
        // Copying id carries the model's row identity over to this entity.
        this.id = addr.id;
        this.userId = addr.userId;
        this.addrId = addr.addrId;
        this.detail = addr.detail;
        this.lat = addr.lat;
        this.lng = addr.lng;
        this.name = addr.name;
        this.type = addr.type;
        this.createDate = addr.createDate;
        this.address = addr.address;
    }
}
