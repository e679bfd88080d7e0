/*
 * Plain holder for one transfer record. Its amounts are doubles, and the values of paidType are
 * not defined here.
 */
package com.beltezo.android.zjcx.model;

public class Transfers {
    public double orderAmount;
    public double transferAmount;
    public double givingAmout;
    public String orderNumber;
    public int paidType;
    public String createDate;
}
