package com.beltezo.android.zjcx.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltezo.android.zjcx.dao.entity.BaseEntity;

@DatabaseTable(tableName = "tb_address")
public class AddressEntity extends BaseEntity {
    @DatabaseField
    public String addrId;          //点ID
    @DatabaseField
    public String detail;          //点详情
    @DatabaseField
    public String lat;             //点维度
    @DatabaseField
    public String lng;             //点经度
    @DatabaseField
    public String name;            //点名称
    @DatabaseField
    public int type;                //点类型  1家  2公司   0其他
    @DatabaseField
    public String createDate;
    @DatabaseField
    public String cityCode;
    public String address;

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public AddressEntity() {
        super();
    }

    /**
     * Copies every field of another AddressEntity (e.g. one read from a reply), including the
     * inherited id and userId.
     */
    public AddressEntity(AddressEntity address) {
        super();
        this.id = address.id;
        this.userId = address.userId;
        this.addrId = address.addrId;
        this.detail = address.detail;
        this.lat = address.lat;
        this.lng = address.lng;
        this.name = address.name;
        this.type = address.type;
        this.createDate = address.createDate;
        this.cityCode = address.cityCode;
        this.address = address.address;
    }
}
