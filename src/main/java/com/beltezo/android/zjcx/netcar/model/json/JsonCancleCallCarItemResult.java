/*
 * One selectable type entry: a numeric id, a display name and an isSelect flag.
 */
package com.beltezo.android.zjcx.netcar.model.json;

public class JsonCancleCallCarItemResult {
    public int typeId;

    public String typeName;

    public boolean isSelect;
}
