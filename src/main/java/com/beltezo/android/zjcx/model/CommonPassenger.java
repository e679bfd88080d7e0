package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 常用乘车人
 */
public class CommonPassenger implements Serializable {
    /**
     * Server id of the saved rider entry, used to delete it.
     */
    public int passengerCommonId;
    public String name;
    /**
     * 1-based index into the identity_type array.
     */
    public int idType;
    public String idCode;//证件号码

    public void setName(String name) {
        this.name = name;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }
}
