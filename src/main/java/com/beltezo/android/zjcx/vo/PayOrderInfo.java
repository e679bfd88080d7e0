/*
 * Serializable holder for an unpaid ticket order: its number, route and date, its passengers, the
 * ticket-collection contact and the total price. Values are only set and read through accessors;
 * nothing is derived or checked here.
 */
package com.beltezo.android.zjcx.vo;

import com.beltezo.android.zjcx.model.CommonPassenger;

import java.io.Serializable;
import java.util.List;

/**
 * 待支付车票订单的信息，作为 "PAY_INFO" 传给支付页面。
 */
public class PayOrderInfo implements Serializable {

    private String orderNumber;
    /**
     * Ride date as the server sends it.
     */
    private String date;
    private String startStation;
    private String endStation;
    /**
     * Every element must itself be serializable, or serializing this object fails.
     */
    private List<CommonPassenger> passengers;
    private String takeTicketMobile;
    private String takeTicketPeopleName;
    private String takeTicketPeopleIdentity;
    /**
     * Price of all tickets of the order together.
     */
    private double totalPrice;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public List<CommonPassenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CommonPassenger> passengers) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.passengers = passengers;
    }

    public String getTakeTicketMobile() {
        return takeTicketMobile;
    }

    public void setTakeTicketMobile(String takeTicketMobile) {
        this.takeTicketMobile = takeTicketMobile;
    }

    public String getTakeTicketPeopleName() {
        return takeTicketPeopleName;
    }

    public void setTakeTicketPeopleName(String takeTicketPeopleName) {
        this.takeTicketPeopleName = takeTicketPeopleName;
    }

    public String getTakeTicketPeopleIdentity() {
        return takeTicketPeopleIdentity;
    }

    public void setTakeTicketPeopleIdentity(String takeTicketPeopleIdentity) {
        this.takeTicketPeopleIdentity = takeTicketPeopleIdentity;
    }

    /**
     * 0 when never set, as with any unset double field.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
