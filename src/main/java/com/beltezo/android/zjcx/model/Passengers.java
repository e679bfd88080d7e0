/*
 * Serializable holder for one rider shown in a ticket's details: name, identity type and number,
 * and seat number, read through getters.
 */
package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 车票详情中的乘车人
 */
public class Passengers implements Serializable {
    public String name;
    public int idType;
    public String idCode;
    public String seatNo;//座位号

    public String getName() {
        return name;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getSeatNo() {
        return seatNo;
    }
}
