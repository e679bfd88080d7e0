/*
 * Plain holder for a passenger's name and mobile number, set and read only through its accessors,
 * with no checks on either value.
 */
package com.beltezo.android.zjcx.vo;

/**
 * 代叫车时的乘车人：姓名和手机号。
 */
public class CarpoolPassengerInfo {

    private String passengerName;
    private String passengerMobile;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }
}
