/*
 * Plain field holder for one bus entry, as listed in CBBusTypeList.cbBusList.
 */
package com.beltezo.android.zjcx.model;

/**
 * 公交信息
 */
public class CBBusList {
    public int busId;
    public String imgUrl;
    public String name;
    public int typeId;
    public String typeName;
}
