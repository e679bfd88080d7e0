/*
 * Holds the order number, ride count and float total amount; implements Serializable directly
 * rather than through JsonBaseResult.
 */
package com.beltezo.android.zjcx.model.receive;

import java.io.Serializable;

public class JsonOrderGenerateResult implements Serializable {


    public float totalAmont;
    public int rideCount;
    public String orderNumber;

}
