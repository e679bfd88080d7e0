/*
 * Describes one ticket order: stop, take number and password, contact, schedule number, station,
 * ride date and count, payment and refund amounts and dates, and the list of passengers.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.Passengers;

import java.util.List;

public class JsonTicketDetailResult extends JsonBaseResult {

    public String stopNo;
    public String takeNo;
    public int status;
    public String contactName;
    public String contactPhone;
    /**
     * Declared as a boxed Double, unlike the int amounts here, so it defaults to null rather than
     * zero.
     */
    public Double price;
    public String schemNo;
    public String orderNumber;
    public String stopName;
    public int rideCount;
    public int poundage;
    public String takePassword;
    public String rideDate;
    public int refundAmount;
    public int paidType;
    public String checkWindowNo;
    public String createDate;
    public int paidAmount;
    public String carrayTypeName;
    public List<Passengers> passengerList;
    public int totalAmount;
    public String stationName;
    public String refundData;
    public String paidData;
}
