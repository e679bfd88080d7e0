/*
 * Adds status, count, info code, info text and a Route to the common reply header.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.Route;

public class JsonTaxiModel extends JsonBaseModel {

    public int status;
    public int count;
    public int infocode;
    public String info;

    public Route route;

}
