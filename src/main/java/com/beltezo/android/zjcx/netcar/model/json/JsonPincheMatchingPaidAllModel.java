/*
 * An envelope that places the order lists and paging figures under results, next to the
 * JsonBaseModel fields.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * @use 我的订单列表
 */
public class JsonPincheMatchingPaidAllModel extends JsonBaseModel{
    public JsonPincheMatchingPaidAllResult results;
}
