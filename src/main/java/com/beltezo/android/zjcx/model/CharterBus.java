package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 包车列表中的车辆。Same fields as CBBusList (busId, imgUrl, name, typeId, typeName); this class
 * only adds the getters the list adapter and screens read.
 */
public class CharterBus extends CBBusList implements Serializable {

    public int getBusId() {
        return busId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
