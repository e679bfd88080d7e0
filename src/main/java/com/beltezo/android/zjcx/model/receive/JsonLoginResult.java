/*
 * Holds login reply data: first-login value, passenger name and id, image URL and gender.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonLoginResult {
    public int firstLogin;
    public String passengerName;
    public String passengerId;
    public String imgUrl;
    public int gender;
}
