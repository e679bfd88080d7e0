/*
 * Passenger profile read from a response: id, name, image URL and a numeric gender.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonUserInfoResult extends JsonBaseResult {
    public String passengerId;
    public String passengerName;
    public String imgUrl;
    public int gender;

}
