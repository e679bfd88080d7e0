/*
 * Serializable payload naming a passengerId and an int passengerCommonId.
 */
package com.beltezo.android.zjcx.model.post;

import java.io.Serializable;

public class PostDelCommonPassengerData implements Serializable{
    public String passengerId;
    public int passengerCommonId;
}
