/*
 * Plain holder for a bus type's id, name and logo, together with its CBBusList entries.
 */
package com.beltezo.android.zjcx.model;

import java.util.List;

/**
 * 公交信息
 */
public class CBBusTypeList {
    public String logoImg;
    public int typeId;
    public String typeName;
    public List<CBBusList> cbBusList;
}
