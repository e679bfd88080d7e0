/*
 * Returns a matchingId together with its integer status code and its price as a double, on top of
 * the JsonBaseResult fields.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

/**
 * @use 司机改价返回
 */
public class JsonPincheDriverSetPriceResult extends JsonBaseResult{
    public String matchingId;
    public int status;
    public double price;
}
