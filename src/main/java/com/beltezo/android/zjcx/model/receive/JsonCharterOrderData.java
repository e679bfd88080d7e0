/*
 * Holds a list of charter orders, each with start and end coordinates, keys and dates, passenger
 * and contact details, tolls, ride and bus counts, payment, invoice and status fields.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.List;

public class JsonCharterOrderData {

    public List<CharterOrder> orders;

    /**
     * CharterOrder is a non-static inner class, so creating one directly needs an enclosing
     * JsonCharterOrderData instance.
     */
    public class CharterOrder {
        public int driverToll;//空趟费
        public double endLng;
        public String orderNumber;
        public int paidType; //支付类型
        public double endLat;
        public String endKey;
        public int rideCount;
        public String endDate;
        public String paidDate;
        public String passengerId;
        public String leaveMessage;
        public int bridgeToll;//过路费
        public int busCount;
        public int takeType;
        public String tel;
        public String createDate; // 下单时间
        public int invoice; //是否开票
        public double orderAmount;
        public int status;
        public String startDate;
        public String startKey;
        public double startLng;
        public double startLat;


    }
}
