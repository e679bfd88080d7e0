/*
 * Holds an estimate as two doubles, price and distance; this class does not fix their units.
 */
package com.beltezo.android.zjcx.netcar.model.json;

/**
 * @use 预估价格接口
 */
public class JsonPincheGetDistanceAndPriceResult {

    public double price;
    public double distance;
}
