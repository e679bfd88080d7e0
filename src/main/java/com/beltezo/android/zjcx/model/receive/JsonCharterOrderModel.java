/*
 * Places the page, row and count values beside the charter order data on the common reply header.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCharterOrderModel extends JsonBaseModel {


    public int page;

    public int row;

    public JsonCharterOrderData results;

    public int count;

}
